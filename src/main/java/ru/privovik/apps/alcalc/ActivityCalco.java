/*
 * Works the calculation in reverse: from weight, drink strength, a number of hours and a body
 * coefficient it derives how many millilitres may be drunk. It writes that result into the amount
 * bar. All four bars share one listener that calls updateValues on any change, and the radio
 * buttons set the coefficient and call it too. The amount bar therefore acts as output, since
 * updateValues overwrites any position the user gives it.
 */
package ru.privovik.apps.alcalc;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityCalco extends Activity {

	int hours = 5;
    double coefficient, alcoholAmount, kolDouble, concentration;
    String coefficientString, ves1, kol1, kr1;
    TextView tvVes1, tvKol1, tvKr1, tvChas;
    SeekBar sbVes, sbKol, sbKr, sbChas;
    int sves, skol, skr;
    EditText etChas;
    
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
			updateValues();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calco);
		
		AdView adView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		// задание начальных значений
		skol = 50;
		skr = 40;
		sves = 50;
		// Starts at 0.7, the value onRadioButtonClicked sets for radioMale, so the formula has a
		// coefficient before any radio click.
		coefficient = 0.7;
		
		// получение ссылок на нужные обьекты
		tvVes1 = (TextView) findViewById(R.id.tvVes1);
		tvKol1 = (TextView) findViewById(R.id.tvKol1);
		tvKr1 = (TextView) findViewById(R.id.tvKr1);
		tvChas = (TextView) findViewById(R.id.tvChas);
		
		// форматирование текста
		ves1 = String.valueOf(sves);
		kr1 = String.valueOf(skr);
		kol1 = String.valueOf(skol);
		
		tvVes1.setText("Ваш вес "+ves1+" кг.");
		tvKol1.setText("Можно выпить "+kol1+" мл.");
		tvKr1.setText("Крепость напитка "+kr1+" %.");
		
		// привязка sbVes, sbKol, sbKr, sbChas = seekbar
		sbVes = (SeekBar)findViewById(R.id.seekbarVes);
		sbKol = (SeekBar)findViewById(R.id.seekbarKol);
		sbKr = (SeekBar)findViewById(R.id.seekbarKr);
		sbChas = (SeekBar)findViewById(R.id.seekbarChas);
		
		// назначить обработчик событий
		sbVes.setOnSeekBarChangeListener(seekBarChangeListener);
		sbKol.setOnSeekBarChangeListener(seekBarChangeListener);
		sbKr.setOnSeekBarChangeListener(seekBarChangeListener);
		sbChas.setOnSeekBarChangeListener(seekBarChangeListener);
		
	}
	
	private void updateValues() {
		
		sves = sbVes.getProgress();
		skol = sbKol.getProgress();
	    skr = sbKr.getProgress();
	    hours = sbChas.getProgress();
	    
	    // Example: 5 hours, 70 kg and coefficient 0.7 give 0.15*5*70*0.7 = 36.75. At 40 % that
	    // becomes 36.75/40*100*1.14 = 104.7, truncated to 104 ml. A strength of 0 divides to
	    // infinity, which the int cast turns into Integer.MAX_VALUE.
	    alcoholAmount = 0.15*hours*sves*coefficient;
	    kolDouble = alcoholAmount/skr*100*1.14;
	    skol = (int) kolDouble;
	    // setProgress clamps to the bar's range and, when the position changes, fires the
	    // listener, so this method runs again. That second pass computes the same amount, so the
	    // position does not change and the recursion stops. Reading the bar back puts the clamped
	    // figure in the label.
	    sbKol.setProgress(skol);
	    skol = sbKol.getProgress();
		
		ves1 = String.valueOf(sves);
		kol1 = String.valueOf(skol);
		kr1 = String.valueOf(skr);
		
		tvVes1.setText("Ваш вес "+ves1+" кг.");
		tvKol1.setText("Можно выпить "+kol1+" мл.");
		tvKr1.setText("Крепость напитка "+kr1+" %.");
		tvChas.setText("Через "+hours+" часов.");
		
	}
    
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        
        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radioMale:
                // An unchecked button leaves the coefficient unchanged; the recompute below
                // refreshes the allowed amount for whichever value holds.
                if (checked) coefficient = 0.7;
                    break;
            case R.id.radioFemale:
                if (checked) coefficient = 0.6;
                    break;
        }
        
        coefficientString = String.valueOf(coefficient);
        updateValues();
    }

}
