/*
 * Sets up the CPL fall page controller by overriding two hooks of BusinessControlFactoryBase,
 * neither of which is called from this class. One hook fetches a shared state machine and stores
 * it in the inherited stateMachineObj field. The other fills the inherited componentObjList with
 * thirteen newly created handler components.
 */
package com.seltarel.land.business.controller.game.cpl.fallPage;

import com.seltarel.land.business.controller.BusinessControlFactoryBase;
import com.seltarel.land.business.controller.StateMachineBase;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameAwardVerfyPopMsgHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLAwardProgressDataSyncHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLDetectionHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageActivityPhaseListShowHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageAwardPhaseListShowHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageAwardTypeShowHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageBottomButtonHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageTaskInfoShowHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLFallPageUserInfoShowHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLStateMachineResultHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.GameCPLTaskDetailDataSyncHandle;
import com.seltarel.land.business.controller.game.cpl.fallPage.helper.component.TaskOrderVerifySyncHandle;
import com.seltarel.land.frame.base.Factoray;

/**
 * Controller for the game CPL fall page. It pairs a state machine with the display and sync
 * components.
 */
public class CPLGameFallPageBzHandle extends BusinessControlFactoryBase {

	/**
	 * The registry result is cast to StateMachineBase, so a tool of another type under that name
	 * throws ClassCastException here. A missing tool would leave stateMachineObj holding whatever
	 * the registry returns for an unknown name.
	 */
	@Override
	protected void registerStateMachine() {
		// The state machine is looked up from the factory tool registry under
		// "TSMGameCplStateMachine", not created here.
		stateMachineObj = (StateMachineBase) Factoray.getInstance().getTool("TSMGameCplStateMachine");
	}

	/**
	 * Each call builds fresh component instances and appends them without clearing the list first,
	 * so a second call would leave two copies of every handler in componentObjList.
	 */
	@Override
	protected void register() {
		// Components are added to the inherited componentObjList in this order. Reordering changes
		// the order in which they sit in that list.
		componentObjList.add(new GameCPLStateMachineResultHandle());
		componentObjList.add(new GameCPLAwardProgressDataSyncHandle());
		componentObjList.add(new GameAwardVerfyPopMsgHandle());
		componentObjList.add(new GameCPLFallPageHandle());
		componentObjList.add(new GameCPLFallPageAwardPhaseListShowHandle());
		componentObjList.add(new GameCPLFallPageAwardTypeShowHandle());
		componentObjList.add(new GameCPLFallPageBottomButtonHandle());
		componentObjList.add(new GameCPLFallPageTaskInfoShowHandle());
		componentObjList.add(new GameCPLFallPageUserInfoShowHandle());
		componentObjList.add(new GameCPLFallPageActivityPhaseListShowHandle());
		componentObjList.add(new TaskOrderVerifySyncHandle());
		componentObjList.add(new GameCPLDetectionHandle());
		componentObjList.add(new GameCPLTaskDetailDataSyncHandle());
	}

	


}
