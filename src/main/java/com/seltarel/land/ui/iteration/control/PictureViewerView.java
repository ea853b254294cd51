/*
 * Shows a swipeable set of images in a ViewPager backed by a PictureViewerViewAdapter. Each added
 * file path is decoded into a bitmap and wrapped in a black-backed PhotoView item keyed by a view
 * key. A page change sends PAGE_CHANGE_MSG once per new index. Tapping an image calls
 * UIManager.backPage when click-to-close is on. The view, the adapter and the listener exist only
 * after init is called with isV true, so every image operation relies on that call.
 */
package com.seltarel.land.ui.iteration.control;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.seltarel.land.frame.base.Factoray;
import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.ui.iteration.UIKeyDefine;
import com.seltarel.land.ui.iteration.bussiness.UIManager;
import com.seltarel.land.ui.iteration.control.util.ImageTool;
import com.seltarel.land.ui.iteration.control.util.pictureViewer.PictureViewerItem;
import com.seltarel.land.ui.iteration.control.util.pictureViewer.PictureViewerViewAdapter;

import java.util.ArrayList;

public class PictureViewerView extends UIBaseView {
	
	protected ViewPager viewPage;
	protected PictureViewerViewAdapter adapterObj;
	protected ArrayList<String> ImageList = new ArrayList<String>();
	/**
	 * Starts at -1 so the first selected page always differs from it and always sends the message.
	 */
	protected int lastSelectPage = -1;
	protected boolean isClickClosePage = false;
	
	/**
	 * The ViewPager has to be created before creatAdapter, because the adapter is set on viewPage.
	 * Without isV, no view, adapter or listener is built.
	 */
	public boolean init(UIBaseView ele, String szKey, boolean isV) {
		setViewModeKey(szKey);
		setModeKey(ele.getKey());
		cloneAttr(ele);
		if(isV) {
			creatViewPage();
			
			creatAdapter();
			
			setOnListener();
			
			cloneAttr(ele);
		}
		
		if (szKey != null) {
			setKey(ele.getModeKey() + "_" + szKey);
		}
		return true;
	}
	
	protected void creatViewPage() {
		m_pView = new ViewPager(EnvironmentTool.getInstance().getActivity());
		m_pCurrentView = m_pView;
		viewPage = (ViewPager)m_pView;
	}
	
	protected void creatAdapter() {
		adapterObj = new PictureViewerViewAdapter();
		viewPage.setAdapter(adapterObj);
	}
	
	protected void setOnListener() {
		viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {
				// The index is read from viewPage rather than from position, and the message is
				// sent only when that index differs from the last one sent.
				int index = viewPage.getCurrentItem();
				if (lastSelectPage != index) {
					m_pMessageManager.sendMessage("PAGE_CHANGE_MSG", 
							getModeKey(), "Page", PictureViewerView.this);
					lastSelectPage = index;
				}				
			}			
		});
	}
	
	/**
	 * Uses m_pCurrentView's context for the resources, so the ViewPager must already exist.
	 */
	protected PictureViewerItem creatItemObj(String modelKey, String filePath) {
		PictureViewerItem item = new PictureViewerItem();
		Bitmap bitmap = ImageTool.decodeFile(filePath);  
		BitmapDrawable bf = new BitmapDrawable(m_pCurrentView.getContext().getResources(), bitmap);  
		PhotoView pic_photoView = new PhotoView(EnvironmentTool.getInstance().getActivity());
		pic_photoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read at click time, so setClickClosePage also changes the behaviour
				// of images that were added earlier.
				if (isClickClosePage) {
					((UIManager)(Factoray.getInstance().getUiObject().getBussiness(UIKeyDefine.UIManager))).backPage();
				}
			}
		});
		pic_photoView.setImageDrawable(bf);  
		pic_photoView.setBackgroundColor(Color.BLACK);
		item.setView(pic_photoView);
		item.setItemKey(modelKey);
		item.setImagePath(filePath);

		return item;
	}
	
	public void addImage(String filePath, String ViewKey) {
		ImageList.add(filePath);
		PictureViewerItem item = creatItemObj(ViewKey, filePath);
		addItemObj(item);
	}
	
	protected void addItemObj(PictureViewerItem viewObj) {
		adapterObj.addItem(viewObj);
	}
	
	protected PictureViewerItem getItemObj(String ViewKey) {
		return adapterObj.getItem(ViewKey);
	}
	
	/**
	 * Only the adapter item is removed; ImageList keeps the path, so setShowIndex still counts it.
	 */
	protected void deleteImage(String ViewKey) {
		adapterObj.removeItem(ViewKey);
		update();
	}
	
	public void clearList() {
		ImageList.clear();
		adapterObj.removeAll();
		update();
	}
	
	public void update() {
		if (adapterObj == null)
			return;
		adapterObj.notifyDataSetChanged();
	}
	
	/**
	 * Only the upper bound is clamped. With 3 paths in ImageList, index 5 becomes 2; with an empty
	 * list, the index passed on is -1.
	 */
	public void setShowIndex(int index) {	
		if (index >= ImageList.size())
			index = ImageList.size() - 1;
		viewPage.setCurrentItem(index);
	}
	
	public boolean isClickClosePage() {
		return isClickClosePage;
	}

	public void setClickClosePage(boolean isClickClosePage) {
		this.isClickClosePage = isClickClosePage;
	}
}
