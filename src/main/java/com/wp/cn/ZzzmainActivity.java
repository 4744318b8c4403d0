package com.wp.cn;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;

import com.baidu.mobstat.StatService;
import com.quadalio.ThreeKTD.Joymaster;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZzzmainActivity extends Activity implements UpdatePointsNotifier{
	private AlertDialog jihuo;
	private int downPoint=0;
	private SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
	private boolean opened=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window flags and the no-title feature are set before super.onCreate and setContentView,
		// because a window feature requested after the content is set throws.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zzzmain);
		View view = findViewById(R.id.main2);
		// The activation dialog is built once here, so the click listener below only has to show
		// it.
		dialogInvoke();
		   AppConnect.getInstance(this);
		   AppConnect.getInstance(this).setCrashReport(false);
		AppConnect.getInstance(this).getPoints(this);
		
		// Any failure while reading the remote switch leaves the gate closed, so the game opens
		// directly.
		try {
			String openOffer = AppConnect.getInstance(this).getConfig_Sync("testxh");
			if("open".equalsIgnoreCase(openOffer)){ 
				opened=true;
			}
		} catch (Exception e) {
			opened=false;
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog shows only when the gate is open and the last reported balance is
				// under 100. downPoint starts at 0, so it also shows before any balance has
				// arrived.
				if(downPoint<100 && opened){
					jihuo.show();
				}else{
					Intent intent = new Intent(ZzzmainActivity.this, Joymaster.class); 
					startActivity(intent); 
					ZzzmainActivity.this.finish();
				}
				
			}
		});
	}
	 /**
	  * Deducts 7 points for each whole day since the stored date. For example, 2024-01-01 to
	  * 2024-01-04 gives 3 days and 21 points. A first run only stores today's date.
	  */
	 private void spendPoints(){
		 AppConnect.getInstance(this).getPoints(this);
			SharedPreferences prefs = this.getSharedPreferences("score",MODE_PRIVATE);
			Date current = new Date();
			String  currentStr = format.format(current); //当前日期
			String readencStr = prefs.getString("LastTime", null);
			if(readencStr==null){
				// 保存数据Editor 
	            SharedPreferences.Editor editor = prefs.edit();
	            editor.putString("LastTime", currentStr); 
	            // 提交到手机  
	            editor.commit();
			}else{
				try {
					Date last=  format.parse(readencStr);
					long elapsed=current.getTime()-last.getTime();
					// Both dates are parsed from day-only strings, so this counts calendar days. A
					// reopen on the same day gives 0 and deducts nothing.
					long days = elapsed/(24*60*60*1000);
					// The date is stored only after a deduction, so partial days add up instead of
					// being lost.
					if(days>0){
						AppConnect.getInstance(this).spendPoints((int) (days*7), this);
						SharedPreferences.Editor editor = prefs.edit();
			            editor.putString("LastTime", currentStr); 
			            // 提交到手机  
			            editor.commit();
					}
				} catch (Exception e) {
					
				}
			}
	 }
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	
			// A repeat count of 0 keeps a held back key from stacking several confirm dialogs.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) { 
				dialog();
				return true;
			}
			
			return super.onKeyDown(keyCode, event);
		}

	private void dialog() {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  builder.setMessage("您确定离开吗?");
		  builder.setTitle("提示");
		  builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
		   @Override
		   public void onClick(DialogInterface dialog, int which) {
		    dialog.dismiss();
		    ZzzmainActivity.this.finish();
		   }
		  });
		  builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		   @Override
		   public void onClick(DialogInterface dialog, int which) {
		    dialog.dismiss();
		   }
		  });
		  builder.create().show();
	}

	@Override
	public void getUpdatePoints(String arg0, int arg1) {
		downPoint=arg1;
		
	}

	@Override
	public void getUpdatePointsFailed(String arg0) {
		
	}
	private void dialogInvoke() {
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		  builder.setMessage("尊敬的用户 ,本游戏为无偿提供,激活一次即可永久使用,请先下载100金币激活！");
		  builder.setTitle("[请先激活游戏]");
		  builder.setPositiveButton("免费激活", new DialogInterface.OnClickListener() {
		   @Override
		   public void onClick(DialogInterface dialog, int which) {
		    dialog.dismiss();
		    AppConnect.getInstance(ZzzmainActivity.this).showAppOffers(ZzzmainActivity.this);
		   }
		  });
		  jihuo=builder.create();
	}
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Runs on every resume, including the first one after onCreate.
		spendPoints();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
