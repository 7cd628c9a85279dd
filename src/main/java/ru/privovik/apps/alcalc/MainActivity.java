/*
 * Collects the calculator inputs: body weight, millilitres drunk and drink strength on three bars,
 * plus a radio pair that picks the coefficient. Each bar has one-step buttons and a ten-step long
 * press, or a hundred-step one for the amount. Every bar change goes through one listener into
 * updateValues, which copies the positions into the int fields and refreshes the labels. onPause
 * saves those fields to preferences and onResume pushes them back into the bars. onClickCalc sends
 * them as string extras to ActivityCalc; other buttons open ActivityHelp or ActivityCalco.
 */
package ru.privovik.apps.alcalc;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	
  Button btnVesP, btnVesM, buttonCalc, buttonHelp, buttonExit;
  SeekBar sbVes, sbKol, sbKr;
  TextView tvVes1, tvKol1, tvKr1;
  RadioButton radioMale, radioFemale;
  double coefficient;
  String coefficientString, ves1, kol1, kr1;
  /**
   * Last values copied from the bars, starting at 0; onPause saves and onClickCalc sends these
   * fields, not the bar positions.
   */
  int sves, skol, skr;
  /**
   * Preferences file name and its three keys; onPause writes and onResume reads the same keys, so
   * renaming one loses the stored value.
   */
  public static final String APP_PREFERENCES = "alcalcsettings";
  public static final String APP_PREFERENCES_SVES = "sves";
  public static final String APP_PREFERENCES_SKR = "skr";
  public static final String APP_PREFERENCES_SKOL = "skol";
  SharedPreferences mSettings;
  InterstitialAd mInterstitialAd;
    
    // слушатель
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// Fires both for drags and for setProgress calls from the buttons and onResume, so
			// every change path ends in updateValues.
			updateValues();
		}
	};
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2);
		AdView adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	    
	    // Map settings
	    mSettings = getSharedPreferences(APP_PREFERENCES, MODE_PRIVATE);
	    
	    // переменная радиобатон
	    coefficient = 0.7;
	    
	    // долгое нажатие меняет значение с большим шагом
	    Button btnKolP = (Button) findViewById(R.id.btnKolP);
	    
	    Button btnKolM = (Button) findViewById(R.id.btnKolM);
	    
	    Button btnVesP = (Button) findViewById(R.id.btnVesP);
	    
	    Button btnVesM = (Button) findViewById(R.id.btnVesM);
	    
	    Button btnKrP = (Button) findViewById(R.id.btnKrP);
	    
	    Button btnKrM = (Button) findViewById(R.id.btnKrM);
	    
	    // A long press steps by 10, or by 100 for the amount. setProgress clamps, so a step past
	    // either end stops at the limit.
	    btnVesP.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View v) {
	        	// The field takes the old position first, then setProgress fires the listener,
	        	// which replaces it with the new one.
	        	sves = sbVes.getProgress();
	        	sbVes.setProgress(sves+10);
	        	return true;
	        }
	    });
	    btnVesM.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View v) {
	        	sves = sbVes.getProgress();
	        	sbVes.setProgress(sves-10);
	            return true;
	        }
	    });
	    btnKolP.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View v) {
	        	skol = sbKol.getProgress();
	        	sbKol.setProgress(skol+100);
	            return true;
	        }
	    });
	    btnKolM.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View v) {
	        	skol = sbKol.getProgress();
	        	sbKol.setProgress(skol-100);
	            return true;
	        }
	    });
	    btnKrP.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View v) {
	        	skr = sbKr.getProgress();
	        	sbKr.setProgress(skr+10);
	            return true;
	        }
	    });
	    btnKrM.setOnLongClickListener(new View.OnLongClickListener() {
	        @Override
	        public boolean onLongClick(View v) {
	        	skr = sbKr.getProgress();
	        	sbKr.setProgress(skr-10);
	            return true;
	        }
	    });
	    
		// получение ссылок на нужные обьекты
		tvVes1 = (TextView) findViewById(R.id.tvVes1);
		tvKol1 = (TextView) findViewById(R.id.tvKol1);
		tvKr1 = (TextView) findViewById(R.id.tvKr1);
		
		// форматирование текста
		ves1 = String.valueOf(sves);
		kr1 = String.valueOf(skr);
		kol1 = String.valueOf(skol);
		
		// The fields are still 0 here, so the labels show 0 until the first bar change or the
		// restore in onResume.
		tvVes1.setText("Ваш вес "+ves1+" кг.");
		tvKol1.setText("Выпито "+kol1+" мл.");
		tvKr1.setText("Крепость напитка "+kr1+" %.");
		
		// привязка sbVes, sbKol, sbKr = seekbar
		sbVes = (SeekBar)findViewById(R.id.seekbarVes);
		// The bars are looked up after the long-press listeners are attached; this works because
		// those listeners read the bar fields only when pressed, after onCreate has returned.
		sbKol = (SeekBar)findViewById(R.id.seekbarKol);
		sbKr = (SeekBar)findViewById(R.id.seekbarKr);
		
		// назначить обработчик событий
		sbVes.setOnSeekBarChangeListener(seekBarChangeListener);
		sbKol.setOnSeekBarChangeListener(seekBarChangeListener);
		sbKr.setOnSeekBarChangeListener(seekBarChangeListener);
		
	}
	
	private void updateValues() {
		
		sves = sbVes.getProgress();
	    skol = sbKol.getProgress();
	    skr = sbKr.getProgress();
	    
		ves1 = String.valueOf(sves);
		kr1 = String.valueOf(skr);
		kol1 = String.valueOf(skol);
		
		tvVes1.setText("Ваш вес "+ves1+" кг.");
		tvKol1.setText("Выпито "+kol1+" мл.");
		tvKr1.setText("Крепость напитка "+kr1+" %.");
		
	}
    
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioMale:
                // Only the coefficient changes; nothing is recomputed, because the value is read
                // only when onClickCalc builds the intent.
                if (checked) coefficient = 0.7;
                    break;
            case R.id.radioFemale:
                if (checked) coefficient = 0.6;
                    break;
        }
        
        coefficientString = String.valueOf(coefficient);
    }
    
    /**
     * A click steps by one; at either end setProgress clamps to the current position, no change
     * event fires and the labels stay as they were.
     */
    public void onClickVesM (View v) {
    	sves = sbVes.getProgress();
    	sbVes.setProgress(sves-1);
    }
    
    public void onClickVesP (View v) {
    	sves = sbVes.getProgress();
    	sbVes.setProgress(sves+1);
    }
    
    public void onClickKolM (View v) {
    	skol = sbKol.getProgress();
    	sbKol.setProgress(skol-1);
    }
    
    public void onClickKolP (View v) {
    	skol = sbKol.getProgress();
    	sbKol.setProgress(skol+1);
    }
    
    public void onClickKrM (View v) {
    	skr = sbKr.getProgress();
    	sbKr.setProgress(skr-1);
    }
    
    public void onClickKrP (View v) {
    	skr = sbKr.getProgress();
    	sbKr.setProgress(skr+1);
    }
    
    public void onClickHelp (View v) {
        Intent intent = new Intent(this, ActivityHelp.class);
        startActivity(intent);
    }
    
    public void onClickCalc (View v) {
        Intent intent = new Intent(this, ActivityCalc.class);
        // Built from the fields, so the extras carry the values last copied from the bars.
        // ActivityCalc parses each of these four keys, so all four must be put.
        ves1 = String.valueOf(sves);
        kr1 = String.valueOf(skr);
        kol1 = String.valueOf(skol);
        coefficientString = String.valueOf(coefficient);
        intent.putExtra("ves", ves1);
        intent.putExtra("kol", kol1);
        intent.putExtra("kr", kr1);
        intent.putExtra("rs", coefficientString);
        startActivity(intent);
    }
    
    /**
     * Opens the reverse calculator with no extras; that screen uses its own start values and
     * coefficient.
     */
    public void onClickCalco (View v) {
        Intent intent = new Intent(this, ActivityCalco.class);
        startActivity(intent);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Check whether we have the data
        if (mSettings.contains(APP_PREFERENCES_SVES)) {
            // set value from saved state
            sves = mSettings.getInt(APP_PREFERENCES_SVES, 0);
            // setProgress clamps a stored value to the bar's range and fires the listener if the
            // position changes, refreshing the labels. The field is set directly above in case it
            // does not change. The bars must already be looked up, which onCreate does first.
            sbVes.setProgress(sves);
        }
        if (mSettings.contains(APP_PREFERENCES_SKOL)) {
            // set value from saved state
            skol = mSettings.getInt(APP_PREFERENCES_SKOL, 0);
            sbKol.setProgress(skol);
        }
        if (mSettings.contains(APP_PREFERENCES_SKR)) {
            // set value from saved state
            skr = mSettings.getInt(APP_PREFERENCES_SKR, 0);
            sbKr.setProgress(skr);
        }
    }
  	
	/**
	 * Runs whenever the activity leaves the foreground, including when Calc or Help open another
	 * screen, so the inputs are stored before then.
	 */
	@Override
	protected void onPause() {
	    super.onPause();
        // Сохраняем изменения в editor
        SharedPreferences.Editor editor = mSettings.edit();
        // The fields are saved, so a value is stored only after updateValues or a restore has
        // copied it from its bar. apply writes in the background.
        editor.putInt(APP_PREFERENCES_SVES, sves);
        editor.putInt(APP_PREFERENCES_SKOL, skol);
        editor.putInt(APP_PREFERENCES_SKR, skr);
        editor.apply();
	}

}
