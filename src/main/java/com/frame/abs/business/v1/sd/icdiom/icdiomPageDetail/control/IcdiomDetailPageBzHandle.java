/*
 * Handles the idiom detail page's messages. An open-page message opens the page, and a click on
 * its back button goes back one page. The page's own open event fills title, definition and
 * allusion from the idiom that IcdiomDataListManage holds as current. A current idiom therefore
 * has to be set before that open event arrives.
 */
package com.frame.abs.business.v1.sd.icdiom.icdiomPageDetail.control;

import com.frame.abs.business.controller.base.frame.ComponentBase;
import com.frame.abs.business.v1.sd.define.SDBzMsgKeyDefine;
import com.frame.abs.business.v1.sd.define.SdBzDefine;
import com.frame.abs.business.v1.sd.icdiom.icdiomPage.modul.IcdiomData;
import com.frame.abs.business.v1.sd.icdiom.icdiomPage.modul.IcdiomDataListManage;
import com.frame.abs.business.v1.sd.icdiom.icdiomPageDetail.view.IcdiomDetailPageView;
import com.frame.abs.frame.base.Factoray;

	/**
	 * 成语信息页组件
	 *
	 */
	public class IcdiomDetailPageBzHandle extends ComponentBase
	{	
		@Override
		public boolean receiveMsg(String typeObjKey, String key, Object parameter)
		{
			// Evaluation stops at the first handler that returns true. Only openPageDeal can
			// return true, so every other message reaches all three handlers.
			return openPageDeal(typeObjKey,key,parameter)
					||closeButtonDeal(typeObjKey, key, parameter)
					||pageInitDeal(typeObjKey, key, parameter);		
		}
		
		/**
		 * 打开成语详情页消息处理
		 * @param typeObjKey
		 * @param key
		 * @param parameter
		 * @return
		 */
		public boolean openPageDeal(String typeObjKey, String key, Object parameter)
		{
			boolean ret = false;
			// Matches on the message key alone, so any typeObjKey is accepted.
			if(key.equals(SDBzMsgKeyDefine.OPEN_IDIOM_DETAIL_PAGE))
			{
				IcdiomDetailPageView icdiomPageView = (IcdiomDetailPageView)Factoray.getInstance().
						getViewObj(SdBzDefine.IcdiomDetailPageView);	
				icdiomPageView.openPage();
				ret = true;
			}
			return ret;
		}
		
		
		/**
		 * 关闭成语详情页，返回上一页
		 * @param typeObjKey
		 * @param key
		 * @param parameter
		 * @return
		 */
		public boolean closeButtonDeal(String typeObjKey, String key, Object parameter)
		{
			if (key.equals("MSG_CLICK"))
			{
				if (typeObjKey.equals(IcdiomDetailPageView.ICDIOM_DETAIL_PAGE_BACK)
						)
				{
					IcdiomDetailPageView icdiomDetailPageView = (IcdiomDetailPageView)Factoray.getInstance().
							getViewObj(SdBzDefine.IcdiomDetailPageView);	
					icdiomDetailPageView.closePage();
				}
			}
			// Returns false even after going back, so the click still reaches pageInitDeal, which
			// ignores it.
			return false;
		}
		/**
		 * 成语详情页初始化处理
		 * @param typeObjKey
		 * @param key
		 * @param parameter
		 * @return
		 */
		public boolean pageInitDeal(String typeObjKey, String key, Object parameter)
		{
			// Both the event key and this page's key must match, so open events of other pages are
			// skipped.
			if (key.equals("PAGE_OPEN")&&
					typeObjKey.equals(IcdiomDetailPageView.ICDIOM_DETAIL_PAGE))
			{
				//获取当前成语数据
				IcdiomDataListManage icdiomDataListManage = (IcdiomDataListManage)Factoray.getInstance().getModel
						(SdBzDefine.IcdiomDataListManage);
				IcdiomData icdiomData = icdiomDataListManage.getCurIcdiomData();
				//设置详情页内容
				IcdiomDetailPageView icdiomDetailPageView = (IcdiomDetailPageView)Factoray.getInstance().
						getViewObj(SdBzDefine.IcdiomDetailPageView);
				
				// If no current idiom is set, icdiomData is null and this line throws
				// NullPointerException.
				icdiomDetailPageView.setTitle(icdiomData.getIdiomsName());
				icdiomDetailPageView.setDefine(icdiomData.getIdiomsDefinition());
				icdiomDetailPageView.setAllusion(icdiomData.getIdiomsAllusion());
				
				
			}
			// Always false, so the open event stays unclaimed after the fields are filled.
			return false;
		}
	}
