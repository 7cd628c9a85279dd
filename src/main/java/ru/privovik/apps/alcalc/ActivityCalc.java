/*
 * Shows the result for one drink entry, all computed once in onCreate. It reads weight, amount,
 * strength and a body coefficient as string extras sent by MainActivity.onClickCalc. From these it
 * derives grams of pure alcohol, a blood concentration rounded to two decimals, a text band for
 * that concentration and a whole number of hours. A missing or non-numeric extra makes its parse
 * throw.
 */
package ru.privovik.apps.alcalc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ActivityCalc extends Activity {

    float vipito, krepost, chist, vesfloat;
    double concentration;
    String rs, chists, concentrationString;
    double coefficient;
    TextView tvVes, tvChist, tvPr, tvStepen, tvVr;
    long roundedValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calc);
		
		String rs = getIntent().getStringExtra("rs"); // передача данных
		coefficient = Double.parseDouble(rs);
		
		// вес
		tvVes = (TextView) findViewById(R.id.tvVes);
		String ves = getIntent().getStringExtra("ves");
		vesfloat = Float.parseFloat(ves);
		vesfloat = 1.0F * vesfloat;
		ves = String.valueOf(vesfloat);
		
		tvVes.setText("Вес: "+ves+" кг.");
		
		// чистый алкоголь
		tvChist = (TextView) findViewById(R.id.tvChist);
		
		String kol = getIntent().getStringExtra("kol");
		vipito = Float.parseFloat(kol);
		
		String kr = getIntent().getStringExtra("kr");
		krepost = Float.parseFloat(kr);
		
		// Millilitres times percent over 100; for example, 100 ml at 40 gives 40.
		chist = vipito*krepost/100;
		chists = String.valueOf(chist);
		
		tvChist.setText("Выпито чистого алкоголя: "+chists+" г.");
		
		// содержание в крови
		
		concentration = chist/( vesfloat * coefficient);
		concentration = concentration*(0.85);
		concentration = concentration*100;
		roundedValue = Math.round(concentration);
		concentration = (double) roundedValue/100;
		concentrationString = String.valueOf(concentration);
		tvPr = (TextView) findViewById(R.id.tvPr);
		tvPr.setText("Содержание в крови: "+concentrationString+" промилле.");
		
		// степень опьянения
		tvStepen = (TextView) findViewById(R.id.tvStepen);
		// The ranges are disjoint and cover every value that can reach here, so exactly one label
		// is set. For example, 0.69 falls in the 0.5 to 1.5 band.
		if ((concentration < 0.5))
		{
		    tvStepen.setText("Отсутсвие влияния алкоголя.");
		}
		if (( (concentration >= 0.5) &  (concentration < 1.5) ) )
		{
		    tvStepen.setText("Легкая степень опьянения.");
		}
		if (( (concentration >= 1.5) &  (concentration < 2.0) ) )
		{
		    tvStepen.setText("Средняя степень опьянения.");
		}
		if (( (concentration >= 2.0) &  (concentration < 3.0) ) )
		{
		    tvStepen.setText("Сильная степень опьянения.");
		}
		if (( (concentration >= 3.0) &  (concentration < 5.0) ) )
		{
		    tvStepen.setText("Тяжелое алкогольное отравления.");
		}
		if (concentration >= 5.0)
		{
		    tvStepen.setText("Вашему здоровью можно позавидовать. Если выпить такое количество залпом и без закуски, то скорая уже не поможет :(");
		}
		
		// время
		concentration = concentration/0.15;
		roundedValue = Math.round(concentration)+1;
		concentrationString = String.valueOf(roundedValue);
		tvVr = (TextView) findViewById(R.id.tvVr);
		tvVr.setText("За руль можно сесть через "+concentrationString+" часов.");

	}

}
