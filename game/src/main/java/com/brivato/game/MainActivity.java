/*
 * Boots the libGDX game on Android and links it to platform services. onCreate builds the GL
 * configuration, gets the SGPManager, initialises TotalPayManager and the logger, registers this
 * activity as the GameStart singleton's pay listener and logger, and then hands the game to
 * initialize. The game later calls back into buy and the send methods, which forward to
 * TotalPayManager and the Logger. The logger is created in onCreate and used by onPause, onResume
 * and onDestroy, so those lifecycle methods depend on onCreate having run first.
 */
package com.brivato.game;

import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.HashMap;

import me.gall.sgp.android.core.SGPManager;
import me.gall.tinybee.Logger;
import me.gall.tinybee.LoggerManager;
import me.gall.totalpay.android.PaymentDetail;
import me.gall.totalpay.android.TotalPayManager;

public class MainActivity extends AndroidApplication implements PayListener,LoggerListener {

    public static final boolean SANDBOX_MODE = false;
    public static final String SGP_APPID = "YOUR_SGP_APP_ID";

    private GameStart game = null;
    private SGPManager manager;
	private Logger logger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useGL20 = true;
        cfg.useWakelock = true;
        // After each touch event the input handling sleeps 16 ms, which throttles how fast touches
        // are processed.
        cfg.touchSleepTime = 16;
        
        this.manager=SGPManager.getInstance(this, SGP_APPID, SANDBOX_MODE);
        TotalPayManager.init(this);
        //logger
		this.logger=LoggerManager.getLogger(this);
        
        // The listeners and the manager are set on the singleton before initialize starts the
        // game, so the game can reach them from the start.
        GameStart.getInstance().setPayListener(this);
        GameStart.getInstance().setLogger(this);
        this.game = GameStart.getInstance();
        this.game.setSGTManager(manager);
        initialize(this.game, cfg);
    }

    @Override
    public void onLowMemory() {
        System.out.println("Catchup low memory, can we still go on?");
    }

    /**
     * super is not called, so Android's default back action of finishing the activity never runs;
     * the game has to handle back itself.
     */
    @Override
    public void onBackPressed() {
        System.out.println("Warning: we have already blocked back pressing, do it on your own!");
    }
    
    @Override
	protected void onPause() {
		super.onPause();
		this.logger.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.logger.onResume(this);
	}


    @Override
    public void onDestroy() {
        // Teardown order is: dispose the game if one was created, release the payment manager,
        // finish the logger, then exit.
        super.onDestroy();
        System.out.println("onDestory");
        if (this.game != null) {
            this.game.dispose();
        }
        TotalPayManager.destroy();
		this.logger.finish();
		this.exit();
    }

	public void send(String event) {
		this.logger.send(event);
	}

	public void send(String event, HashMap<String, String> props) {
		this.logger.send(event,props);
	}

	public void sendException(HashMap<String, String> props) {
		this.logger.sendException(props);
		
	}

	/**
	 * Fees above 1500 use the "escrow" pay type and all others use "all"; for example, 2000 gives
	 * escrow and 1500 gives all. Every callback calls unlockAndLoadDone, so the game's loading
	 * lock is released whatever the outcome. Only onSuccess also credits the fee through
	 * requestPay and logs pay_complete with the fee.
	 */
	public void buy(final int fee,String servId) {
		String payType="all";
		if(fee>1500) payType="escrow";
		TotalPayManager.pay(fee, "金币", payType, servId,new TotalPayManager.TotalPayListener() {
			
			@Override
			public void onSuccess(PaymentDetail pd) {
				GameStart.getInstance().unlockAndLoadDone();
				GameStart.getInstance().requestPay(fee,"");
				HashMap<String, String> props = new HashMap<String,String>();
				props.put("fee", fee+"");
				logger.send("pay_complete",props);
			}
			@Override
			public void onFail(String arg0, PaymentDetail arg1) {
				GameStart.getInstance().unlockAndLoadDone();
				Log.d("Result", "onTotalPayFail");
				logger.send("pay_fail");
			}
			
			@Override
			public void onComplete(int arg0) {
				Log.d("Result", "onTotalPayComplete");
				GameStart.getInstance().unlockAndLoadDone();
			}
			
			@Override
			public void onCancel() {
				GameStart.getInstance().unlockAndLoadDone();
				Log.d("Result", "onTotalPayCancel");
				logger.send("pay_cancel");
			}
		});
	}

}
