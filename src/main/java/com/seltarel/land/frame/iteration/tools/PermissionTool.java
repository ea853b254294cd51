package com.seltarel.land.frame.iteration.tools;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.seltarel.land.frame.base.ToolsObjectBase;

/**
 * Checks and requests runtime permissions through the activity held by EnvironmentTool.
 */
public class PermissionTool extends ToolsObjectBase {

	/**
	 * Request code used by requestPermission(String[]); the activity's permission result callback
	 * receives it.
	 */
	private static final int REQUEST_CODE = 100001;
	
	public boolean isPermission(String permission) {
		boolean ret = false;
		int grantResult = ContextCompat.checkSelfPermission(EnvironmentTool.getInstance().getActivity(), permission);
		ret = grantResult == PackageManager.PERMISSION_GRANTED;
		
		return ret;
	}
	
	public boolean requestPermission(String[] permissions) {
		boolean result = false;
		
		// True means a request was made or not needed, not that permission was granted; below API
		// 23 nothing is asked and it still returns true.
		if(permissions != null && permissions.length > 0) {
			// Activity.requestPermissions exists only from API 23.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				EnvironmentTool.getInstance().getActivity().requestPermissions(permissions, REQUEST_CODE);
			}
			
			result = true;
		}
		
		return result;
	}
	
	public boolean requestPermissionCode(String[] permissions, int requestCode) {
		boolean result = false;
		
		if(permissions != null && permissions.length > 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				EnvironmentTool.getInstance().getActivity().requestPermissions(permissions, requestCode);
			}
			
			result = true;
		}
		
		return result;
	}

	/**
	 * Same behaviour as requestPermissionCode.
	 */
	public boolean requestPermission(String[] permissions, int code) {
		boolean result = false;
		
		if(permissions != null && permissions.length > 0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				EnvironmentTool.getInstance().getActivity().requestPermissions(permissions, code);
			}
			
			result = true;
		}
		
		return result;
		
	}
	
}
