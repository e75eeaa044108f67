/*
 * Runs the native game loaded from the "game" library inside a Cocos2dx activity, and connects it
 * to Android and the DkPlatform SDK. Static entry methods build Message objects and post them to
 * mStartPayHandler or mThirdStartPayHandler. Those handlers act on the one live instance in
 * g_Appactivity, so login, logoff, payment, input dialogs, web pages, bug reports and wake-lock
 * changes run on the handler's looper thread, not on the caller's. Login identity is kept in
 * ChanelConfig and reported back through hjPay. The logout listener registered in onCreate reads
 * isLogOffByGame to tell a logoff the game asked for from one started elsewhere. Destroying the
 * activity releases the wake lock and kills the whole process.
 */
package com.android.hjsanguo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.hjsanguoDK.R;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.hjsanguo.pay.ChanelConfig;
import com.hjsanguo.pay.GetClientInfo;
import com.hjsanguo.pay.hjPay;
import com.hjsanguo.pay.inputActivity;
import com.hjsanguo.pay.input_dbg;
import com.hjsanguo.push.PushActivity;
import com.hjsanguo.web.WebBaseActivity;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class hjsanguo extends Cocos2dxActivity{
	
	 static {
		android.util.Log.v("TEST_PID", "Hjsnguo loadLibrary PPID = " + Thread.currentThread().getId());	
        // Loading in the static initializer makes the native code available before any instance
        // exists; a load failure surfaces as an error during class initialization.
        System.loadLibrary("game");
	 }
	 
	 private ProgressDialog progressDialog;	
	 /**
	  * Set in onCreate and cleared in onDestroy; queued handler messages can outlive the activity,
	  * so most handler branches test it for null before use.
	  */
	 static public hjsanguo g_Appactivity = null;
	 private boolean isAppForeground = true;
	 /**
	  * Set by hjsanguologoff just before posting CMD_LOGOFF, then read and reset by the logout
	  * listener, so it covers exactly one logout.
	  */
	 private boolean isLogOffByGame = false; 
	 /**
	  * Set true on every exit path: the confirm dialog's OK button, logoffTo3kw, and an external
	  * logout. Reset to false in onCreate and by the dialog's Cancel button.
	  */
	 public static boolean isExitApp = false;
	 /**
	  * Reset to zero in onCreate; while it is above zero, both hjsanguoShowLogin and
	  * hjsanguoShowLoginAgain return without posting anything.
	  */
	 public static int isNeedHideLogin = 0;
 
	 public static Activity getHjsanguoActivity(){
		 return g_Appactivity;
	 }
	 
	 
	 	/**
	 	 * The dialog is indeterminate and not cancelable, so the back key cannot close it;
	 	 * hideLoading closes the one currently referenced.
	 	 */
	 	protected void showLoading(){
		    progressDialog = new ProgressDialog(this);
		    progressDialog.setMessage("...努力处理中..");
		    progressDialog.setIndeterminate(true);
		    progressDialog.setCancelable(false);
		    progressDialog.show();
	    }
	    
	    protected void showLoading(String tips){
		    progressDialog = new ProgressDialog(this);
		    progressDialog.setMessage(tips);
		    progressDialog.setIndeterminate(true);
		    progressDialog.setCancelable(false);
		    progressDialog.show();
	    }
	    
	    
	    
	    /**
	     * Clearing the reference after cancel makes a second call a no-op.
	     */
	    protected void hideLoading(){
		    if(progressDialog != null){
		        progressDialog.cancel();
		        progressDialog = null;
		    }
	    }
		    	    
	    
	    /**
		 * 启动游戏界面
		 * @param checkUpdate 是否检查更新
		 */	
	    public static final void show(Activity context, boolean checkUpdate) {
	    	// Starts an instance through an explicit intent and passes checkUpdate as a boolean
	    	// extra of that name.
	    	Intent intent = new Intent(context, hjsanguo.class);
	    	intent.putExtra("checkUpdate", checkUpdate);
	    	context.startActivity(intent);
	    }
	    
	    @Override    
		protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    GetClientInfo.setContext(this);
		  	
		  	Log.v("TEST_PID", "Hjsnguo onCreate PPID = " + Thread.currentThread().getId());	
	    	// Static fields survive across activity instances in the same process, so the shared
	    	// state is reset here for the new instance.
	    	g_Appactivity = this;
	    	isExitApp = false;
	    	isNeedHideLogin = 0;
	    	PushActivity.startPushService(this);

	    	// The SDK calls this on logout. A game-requested logoff only logs. Any other logout
	    	// clears the stored IDs and SDK login data, tells the game through notifyLogOutGame(0)
	    	// and finishes the activity, and onDestroy then ends the process.
	    	DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister() {
				@Override
				public void onUserLogout() {
					Log.d("DKDemo", "onUserLogout ");
					// The flag is read and cleared together, so a later logout from the account
					// manager is not mistaken for a game logoff.
					boolean loginouByGame = false;
					if(g_Appactivity != null){
						loginouByGame = g_Appactivity.isLogOffByGame;
						g_Appactivity.isLogOffByGame = false;
					}
					if(loginouByGame){
						Log.d("DKDemo", "onUserLogout ByGame");
					}else{
						Log.d("DKDemo", "onUserLogout ByAccountManger");
						ChanelConfig.setOpenID("");
						ChanelConfig.setRolerId("");
						DkPlatform.getInstance().dkWipeUserLoginInfo();
						hjPay.notifyLogOutGame(0);
						if(g_Appactivity != null)
						{
							isExitApp = true;
							g_Appactivity.finish();
						}
					}
				}
			});
			// The screen is kept on from startup until hjsanguoSetUnLight or onDestroy releases
			// the lock.
			setLight();
	    }
		
		
	    /**
	     * Created lazily by setLight. Because it is not reference counted, one release undoes any
	     * number of acquire calls.
	     */
	    PowerManager.WakeLock wakeLock;
		final void setUnlight() {
			if (wakeLock != null) {
				wakeLock.release();
			}
		}
	
		// 保持屏幕常亮
		final void setLight() {
			if (wakeLock == null) {
				PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
				// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness. ON_AFTER_RELEASE
				// resets the user-activity timer on release, so the screen stays on a little
				// longer after release.
				wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE, "com.android.hjsanguo.hjsanguo");
				wakeLock.setReferenceCounted(false);
			}
			wakeLock.acquire();
		}
		
		
		@Override
	    protected void onDestroy() {
			// The lock is released first and the process is killed last, so nothing after
			// killProcess runs. Every static field, including queued handler messages, ends with
			// the process.
			setUnlight();
	    	Log.d("Cocos2dxGLSurfaceView", "hjsanguo onDestroy");
	        super.onDestroy();
	        g_Appactivity = null;
	        resetMainView();
	        hjsgwelcom.closeWelcomActivity();
	        Log.d("Cocos2dxGLSurfaceView", "kill main process");
	    	android.os.Process.killProcess(android.os.Process.myPid());
	    }
	    
	    @Override
	    protected void onResume() {
	    	super.onResume();
	    }
	    
		/**
		 * Scans the running processes for one whose name equals this package and whose importance
		 * is IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
		 */
		public boolean isAppOnForeground() { 
			ActivityManager activityManager = (ActivityManager) getApplicationContext() 
		    .getSystemService(Context.ACTIVITY_SERVICE); 
		    String packageName = getApplicationContext().getPackageName(); 
		    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses(); 
		    if (appProcesses == null) 
		        return false; 
		    for (ActivityManager.RunningAppProcessInfo ProInfo : appProcesses) { 
		        if (ProInfo.processName.equals(packageName) && ProInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)  
		            return true; 
		    } 
	
		    return false; 
		}

	    @Override
	    protected void onStop() {
	    	Log.d("Cocos2dxGLSurfaceView", "onStop");
	        super.onStop();
	        // Only the background state is recorded here, and only when the process no longer
	        // reports foreground importance.
	        if(!isAppOnForeground()){
	        	isAppForeground = false;
	        }
	    }

	    // Home/Back 按下时不做处理，抬起时弹出退出确认
	    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The press of Home or Back is consumed so the default Back handling (finishing the
			// activity) never runs; the confirmation appears on release instead.
			switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
					return true;
				default:
					return super.onKeyDown(keyCode, event);
			}
		}
		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
				    Log.d("Cocos2dxGLSurfaceView", "key up home or back");
				    exitConfirm();
					return true;
				default:
					return super.onKeyUp(keyCode, event);
			}
		}
		
		/**
		 * The dialog cannot be dismissed without a choice. OK marks the exit and finishes, which
		 * leads to the process kill in onDestroy. Cancel clears the exit mark and, if the SDK
		 * reports no login, asks for the login screen again; that request is still subject to
		 * isNeedHideLogin. The method always returns true.
		 */
		public boolean exitConfirm(){
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);

	        builder.setMessage(R.string.exittip);
	        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int i) {
	    		    isExitApp = true;
	    			finish();
	    		}
	    	});
	        
	        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int i) {
	    			isExitApp = false;
	    			if(!DkPlatform.getInstance().dkIsLogined()){
	    				hjsanguoShowLogin(0,0,0);
	    			}
	    		}
	    	});
	        
	        builder.setCancelable(false);
	        builder.create();
	        builder.show();	        
	        
			return true;
		}
		
		
		/**
		 * These codes are the Message.what values; the switch in mStartPayHandler relies on each
		 * one being distinct, and a duplicate case label would not compile.
		 */
		public static final int CMD_SHOW_GAMEVIEW= 100; 
		public static final int CMD_LOGIN_SUCCESS = 1001;
		public static final int CMD_SHOW_LOGIN = 1000;
		
		
		
		public static final int CMD_LOGOFF = 2000;
		public static final int CMD_INPUT_DBG_FINISH = 3001;
		public static final int CMD_SHOW_PAY = 1024;
		public static final int CMD_ACCOUNT_MANGER = 3100;
		public static final int CMD_SHOW_ACCOUNT_SWITCH = 1100;

	public static final int CMD_SHOW_LOGIN_NO_NOTIFY = 1002;
		
		public static final int CMD_PAY_SUCCESS = 9000;
		public static final int CMD_PAY_FAIL = 4000;
		/**
		 * Filled by gotoHjPay and gotoThirdPay; payUserId is also handed to
		 * ChanelConfig.setRolerId.
		 */
		private static int payUserId;
		private static int payFee;
		private static int payGold;
		public static final int CMD_SHOW_INPUT_DBG = 3000;
		public static final int CMD_JUMP_URL = 6001;
		public static final int CMD_SET_LIGHT_ON = 5101;
		public static final int CMD_UNSET_LIGHT_ON = 5102;
	
		/**
		 * Created during class initialization with no Looper argument, so it is bound to the
		 * looper of the thread that first loads this class. Each command is wrapped in try/catch
		 * so one failing command is printed and not thrown out of the looper.
		 */
		static Handler mStartPayHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					switch (msg.what) {
					case CMD_SET_LIGHT_ON:
					{
						if (g_Appactivity != null) {
							g_Appactivity.setLight();
						}
					}
						break;
					case CMD_UNSET_LIGHT_ON:
					{
						if (g_Appactivity != null) {
							g_Appactivity.setUnlight();
						}
					}
						break;
					case CMD_SHOW_LOGIN:
					{
						android.util.Log.v("TEST_PID", "mStartPayHandler CMD_SHOW_LOGIN PPID = " + Thread.currentThread().getId());	
						
			    		if(g_Appactivity != null)
			    		{
			    			// With a session already open, the SDK login UI is skipped: the SDK
			    			// uid becomes the openID and is reported at once with result 0.
			    			if(DkPlatform.getInstance().dkIsLogined())
			    			{
			    				ChanelConfig.setOpenID(DkPlatform.getInstance().dkGetLoginUid());
			    				hjPay.notifyLoginResult(0, ChanelConfig.getOpenID(), ChanelConfig.getChanelId(), ChanelConfig.getSubChanelId());
			    			}
			    			else{
			    				DkPlatform.getInstance().dkLogin(g_Appactivity, new DkProCallbackListener.OnLoginProcessListener() {
									@Override
									public void onLoginProcess(int code) {
										
										android.util.Log.v("TEST_PID", "mStartPayHandler dkLogin onLoginProcess PPID = " + Thread.currentThread().getId());	
										
										String tip = "";
										switch (code) {
										case 1021: {
											// 登录成功
											tip ="AccountLogin succ";

											String loginUid = DkPlatform.getInstance().dkGetLoginUid();
											System.out.println("DkPlatform dkGetLoginUid() = "+ loginUid);
											
											ChanelConfig.setOpenID(DkPlatform.getInstance().dkGetLoginUid());
						    				
											// On success the report goes through CMD_LOGIN_SUCCESS
											// on this handler, not straight to hjPay, so it runs
											// on a later pass of the handler's loop.
											Message msg = new Message();
											msg.what = CMD_LOGIN_SUCCESS;
											msg.obj = "";
										    mStartPayHandler.sendMessage(msg);
											break;
										}
										
										// Each of these codes posts CMD_SHOW_LOGIN again, so login
										// keeps reopening until it succeeds or isNeedHideLogin
										// rises above zero.
										case 1101:
										case 1102:
										case 1103:
										case 1104:
										case 1105:
										{
											tip ="LOGIN_FAILED";
											hjsanguoShowLoginAgain();
											break;
										}

										case 1106: {
											Log.d("DKDemo", "onLoginPageDestroyed()");
											// Shows the exit confirmation; choosing Cancel there
											// reopens login while the SDK reports no login.
											g_Appactivity.exitConfirm();
											break;
										}
										default:
											// 其它错误
											break;
										}
										Log.d("TEST_PID", tip);
									}
								}) ;
			    			}
			    		}
					}
						break;
					case CMD_LOGIN_SUCCESS:
					{
						android.util.Log.v("TEST_PID", "mStartPayHandler notifyLoginResult PPID = " + Thread.currentThread().getId());	
						
	    		    	if(g_Appactivity != null){
	    		    		// Reports result 0 with the openID stored by the login callback just
	    		    		// before this message was posted.
	    		    		hjPay.notifyLoginResult(0, ChanelConfig.getOpenID(), ChanelConfig.getChanelId(), ChanelConfig.getSubChanelId());
	    		    	}
					}
						break;
					case CMD_ACCOUNT_MANGER:
					{
						if(g_Appactivity != null)
						{
							DkPlatform.getInstance().dkAccountManager(g_Appactivity);
						}		
					}
					break;
					case CMD_LOGOFF:
					{
						if(g_Appactivity != null)
						{
		    		    	// Login data is wiped before the SDK logout. If the SDK passes this
		    		    	// logout to the listener from onCreate, the flag set by hjsanguologoff
		    		    	// sends it down the game-logoff path, which only logs.
		    		    	DkPlatform.getInstance().dkWipeUserLoginInfo();
		    		    	DkPlatform.getInstance().dkLogout(g_Appactivity);
						}
					}
						break;
						case CMD_SHOW_INPUT_DBG:
						{
							if(g_Appactivity != null)
							{
								g_Appactivity.showDebugView();
							}
						}
						break;
						case CMD_INPUT_DBG_FINISH:
						{
							// msg.obj holds the String given to sendDugMsg.
							String info = (String)msg.obj;
							hjPay.notifyBugInfo(info);
						}
						break;
						case CMD_SHOW_INPUT:
						{
							if(g_Appactivity != null)
							{
								// The keys match those written by hjsanguoInput; an int key that
								// is absent reads as 0.
								int id = msg.getData().getInt("id");
								int type = msg.getData().getInt("type");
								int limitMax = msg.getData().getInt("limitMax");
								int maxChar = msg.getData().getInt("maxChar");
								int isSingle = msg.getData().getInt("isSingle");
								String dftstr = msg.getData().getString("dftStr");
								new inputActivity(g_Appactivity, id, type, limitMax, maxChar, isSingle, dftstr).show();
							}
						}
						break;
						case CMD_JUMP_URL:
						{
							String url = (String)msg.obj;
							jumpAppointUrl(url);
						}
						break;
					case CMD_SHOW_GAMEVIEW:
					{
						
						if (g_Appactivity != null) {
							g_Appactivity.showGameView();
						}
					}
					break;
					default:
						break;
					}

					// Handler's base handleMessage does nothing, so this call adds no behavior.
					super.handleMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		/**
		 * Handles only CMD_SHOW_PAY; any other code falls through to the default case and is
		 * ignored.
		 */
		private static Handler mThirdStartPayHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					switch (msg.what) {

					case CMD_SHOW_PAY:
					{
						if (g_Appactivity != null) {
							DkProCallbackListener.OnExitChargeCenterListener payCallBack = new DkProCallbackListener.OnExitChargeCenterListener()
							{
								@Override
								public void doOrderCheck(boolean arg0, String arg1)
								{
								}
							};
							DkPlatform.getInstance().dkUniPayForCoin(g_Appactivity, 10, g_Appactivity.getString(R.string.shop_name), ChanelConfig.getTradeNo() ,0, ChanelConfig.getCpInfo(), payCallBack);
						}

						// The configuration check runs after the payment call has been made; when
						// the check fails it only shows its message as a long toast.
						if (!ChanelConfig.checkConfigDataForPay()) {
							if (g_Appactivity != null) {
								Toast.makeText(g_Appactivity,ChanelConfig.getCheckConfigDataMsg(),
										Toast.LENGTH_LONG).show();
							}
						}
					}
						break;
					default:
						break;
					}

					super.handleMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		
	    /**
	     * Returns silently when no activity exists. Otherwise it stores the user and gold, sets
	     * the role ID from the user ID, and posts CMD_SHOW_PAY.
	     */
	    public static void gotoHjPay(int userid, int fee, int gold) {
	    	if(g_Appactivity == null){
	    		return;
	    	}
	    	payUserId = userid;
	    	payFee = 1;
	    	payGold = gold;
	    	ChanelConfig.setRolerId(payUserId);
			Message msg = new Message();
			msg.what = CMD_SHOW_PAY;
			msg.obj = "";
		    mThirdStartPayHandler.sendMessage(msg);
	    }
	    /**
	     * Performs the same steps as gotoHjPay and posts the same CMD_SHOW_PAY command.
	     */
	    public static void gotoThirdPay(int userid, int fee, int gold){
			if(g_Appactivity == null){
	    		return;
	    	}
	    	payUserId = userid;
	    	payFee = 1;
	    	payGold = gold;
	    	ChanelConfig.setRolerId(payUserId);
			Message msg = new Message();
			msg.what = CMD_SHOW_PAY;
			msg.obj = "";
			mThirdStartPayHandler.sendMessage(msg);
	    }
		/**
		 * Returns the text between the first plain open tag and the next close tag. For example,
		 * "<a>x</a>" with node "a": the open tag is found at 0, start is 3, the close tag is at 4,
		 * and the result is "x". An empty element such as "<a></a>" gives endIndex equal to start,
		 * so it returns null. A tag with attributes does not match. A missing tag also gives null.
		 */
		static String getStrFromXml(String xmlStr, String nodeName)  
	    {  
	        String ret = null;  
	  
	        String nodeBegin = "<" + nodeName + ">";  
	        String nodeEnd = "</" + nodeName + ">";  
	        int startIndex = xmlStr.indexOf(nodeBegin);  
	        if(startIndex >= 0)  
	        {  
	            int start = startIndex + nodeBegin.length();  
	            int endIndex = xmlStr.indexOf(nodeEnd, start);  
	            if(endIndex > start)  
	            {  
	                ret = xmlStr.substring(start, endIndex);  
	            }  
	        }  
	  
	        return ret;  
	    }  
	    
	    public static void savePushSetData(int warmPushTipsType, int dayLoginPushTipsType)
	    {
	    	if(g_Appactivity != null)
	    	{
                // Both values go into the private "hjsanguoData" preferences. commit writes
                // synchronously. Nothing is saved while no activity exists.
                SharedPreferences preference= g_Appactivity.getSharedPreferences("hjsanguoData",Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preference.edit();  
                editor.putInt("WARMPUSHTIPSTYPE", warmPushTipsType);
                editor.putInt("DAYLOGINPUSHTIPSTYPE", dayLoginPushTipsType);
                editor.commit();
	    	}
	    }

	    public static void hjsanguoSetLight() {
			Message msg = new Message();
			msg.what = CMD_SET_LIGHT_ON;
			msg.obj = "";
		    mStartPayHandler.sendMessage(msg);
		}
		public static void hjsanguoSetUnLight(){
			Message msg = new Message();
			msg.what = CMD_UNSET_LIGHT_ON;
			msg.obj = "";
		    mStartPayHandler.sendMessage(msg);
		}
	    /**
	     * ticks is passed to sendMessageDelayed as milliseconds; zero or a negative value posts
	     * without delay.
	     */
	    public static void hjsanguoShowGameViewDelay(int ticks)
	    {
			Message msg = new Message();
			msg.what = CMD_SHOW_GAMEVIEW;
			msg.obj = "";
		    if(ticks > 0)
		    {
		    	mStartPayHandler.sendMessageDelayed(msg,ticks);
		    }
		    else
		    {
		    	mStartPayHandler.sendMessage(msg);
		    }
	    }
		public static void hjsanguologoff(int id)
		{
			if(g_Appactivity != null)
			{
				// The flag is set before the message is posted, so it is already in place when the
				// logout listener runs.
				g_Appactivity.isLogOffByGame = true;
			}

			ChanelConfig.setOpenID("");
		    ChanelConfig.setRolerId("");
			    
			Message msg = new Message();
			msg.what = CMD_LOGOFF;
			msg.obj = "";
		    mStartPayHandler.sendMessage(msg);
		}
		public static void hjsanguoInputBug(){
			Message msg = new Message();
			msg.what = CMD_SHOW_INPUT_DBG;
			msg.obj = "";
		    mStartPayHandler.sendMessage(msg);
		}
		public static void hjsanguoAccountManger(){
			Message msg = new Message();
			msg.what = CMD_ACCOUNT_MANGER;
			msg.obj = "";
		    mStartPayHandler.sendMessage(msg);
		}
		
		public static void hjsanguoShowLogin(int first, int second, int third)
		{
			// The three int arguments are not read; only isNeedHideLogin decides whether the
			// request is posted.
			if(isNeedHideLogin > 0){
				return;
			}
			android.util.Log.v("TEST_PID", "Hjsnguo hjsanguoShowLogin PPID = " + Thread.currentThread().getId());	
			
			Message msg = new Message();
			msg.what = CMD_SHOW_LOGIN;
			msg.obj = "";
		    mStartPayHandler.sendMessage(msg);
		}
		
		/**
		 * Same gate and message as hjsanguoShowLogin, without the thread log. The login callback
		 * uses it after a failure.
		 */
		public static void hjsanguoShowLoginAgain()
		{
			if(isNeedHideLogin > 0){
				return;
			}
			
			Message msg = new Message();
			msg.what = CMD_SHOW_LOGIN;
			msg.obj = "";

		    mStartPayHandler.sendMessage(msg);
		}
		
	    /**
	     * Follows the same exit path as the OK button in exitConfirm.
	     */
	    public void logoffTo3kw(){
	    	isExitApp = true;
			finish();
	    }
	    
	    /**
	     * Opens the input dialog directly on the calling thread; hjsanguoInput reaches the same
	     * dialog through CMD_SHOW_INPUT on the handler.
	     */
	    public void showInputView(int id,  int type, int limitMax, int maxChar, int isSingle, String dftStr)
	    {
	    	new inputActivity(this, id, type, limitMax, maxChar, isSingle, dftStr).show();
	    }
	    
	    /**
	     * Opens input_dbg. Text reported through sendDugMsg reaches hjPay.notifyBugInfo by way of
	     * CMD_INPUT_DBG_FINISH.
	     */
	    public void showDebugView()
	    {
	    	Intent intent = new Intent();
	    	
	    	intent.setClass(this, input_dbg.class);
			startActivity(intent);
	    }
	    
	    public static void sendDugMsg(String buginfo)
	    {
			Message msg = new Message();
			msg.what = CMD_INPUT_DBG_FINISH;
			msg.obj = buginfo;

		    mStartPayHandler.sendMessage(msg);
	    }
	    
	    /**
	     * Only id 1001 shows the game view, and without delay; every other id is ignored.
	     */
	    public static void entryGameModeNotify(int id) 
	    {
	    	// 显示三国游戏界面
	    	if(id == 1001 ){
				hjsanguoShowGameViewDelay(0);
	    	}
	    }
	    
	    
	    public static void jumpUrl(String url)
	    {
			Message msg = new Message();
			msg.what = CMD_JUMP_URL;
			msg.obj = url;
		    mStartPayHandler.sendMessage(msg);
	    }
	    
	    /**
	     * Runs on mStartPayHandler's thread and passes the address to WebBaseActivity in the "url"
	     * extra.
	     */
	    static void jumpAppointUrl(String urlString)
	    {
	    	Intent intent = new Intent();
	    	intent.putExtra("url", urlString);
	    	intent.setClass(g_Appactivity, WebBaseActivity.class);
			g_Appactivity.startActivity(intent);
	    }

		/**
		 * Packs the arguments into a Bundle under the keys that the CMD_SHOW_INPUT branch reads
		 * back.
		 */
		public static void hjsanguoInput(int id,  int type, int limitMax, int maxChar, int isSingle, String dftStr)
		{
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putInt("id", id);
			bundle.putInt("type", type);
			bundle.putInt("limitMax", limitMax);
			bundle.putInt("maxChar", maxChar);
			bundle.putInt("isSingle", isSingle);
			bundle.putString("dftStr", dftStr);
			msg.setData(bundle);
			msg.what = CMD_SHOW_INPUT;
			msg.obj = "";

			mStartPayHandler.sendMessage(msg);
		}
		/**
		 * Declared after its use in the handler switch; as a static final int constant it is still
		 * valid there as a case label.
		 */
		public static final int CMD_SHOW_INPUT = 3002;
}
