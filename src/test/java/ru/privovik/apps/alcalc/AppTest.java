/*
 * Drives the app end to end under Robolectric: each test starts the launcher screen through
 * Start.launch, moves seek bars or clicks buttons, then reads label texts as the user sees them.
 * Clicks that open another screen only record an intent, so started builds the target from it by
 * hand. The expected strings pin wording, rounding and grade boundaries.
 */
package ru.privovik.apps.alcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Text of the highest grade; both the grade table and the zero-weight case expect it.
     */
    private static final String TOP_DEGREE = "Вашему здоровью можно позавидовать. Если выпить такое количество залпом и без закуски, то скорая уже не поможет :(";

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SeekBar bar(Activity activity, int id) {
        return (SeekBar) activity.findViewById(id);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The activity that the last click started, built from the intent it was given. */
    private static Activity started(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity removes the intent from the queue, so call this once per click; a
        // second call gets the next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Robolectric records the launch but does not perform it; building from the intent passes
        // its extras on.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Leaves the controller running so callers can click further or drive its lifecycle.
     */
    private static ActivityController<? extends Activity> inputScreen(int ves, int kol, int kr) throws Exception {
        ActivityController<? extends Activity> controller = Start.launch();
        bar(controller.get(), R.id.seekbarVes).setProgress(ves);
        bar(controller.get(), R.id.seekbarKol).setProgress(kol);
        bar(controller.get(), R.id.seekbarKr).setProgress(kr);
        return controller;
    }

    @Test
    public void startsOnInputScreenWithBanner() throws Exception {
        Activity main = Start.launch().get();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("Ваш вес 0 кг.", text(main, R.id.tvVes1));
        assertEquals("Выпито 0 мл.", text(main, R.id.tvKol1));
        assertEquals("Крепость напитка 0 %.", text(main, R.id.tvKr1));
        // The stub AdView keeps the request handed to loadAd, so a non-null value shows the screen
        // asked for a banner.
        assertNotNull(((AdView) main.findViewById(R.id.adView)).getAdRequest());
    }

    @Test
    public void barsAndButtonsChangeTheValues() throws Exception {
        Activity main = inputScreen(70, 0, 40).get();
        click(main, R.id.btnVesP);
        click(main, R.id.btnKolP);
        // From 70, 0 and 40 each button moves its value by exactly one: 71, 1 and 39.
        click(main, R.id.btnKrM);
        assertEquals("Ваш вес 71 кг.", text(main, R.id.tvVes1));
        assertEquals("Выпито 1 мл.", text(main, R.id.tvKol1));
        assertEquals("Крепость напитка 39 %.", text(main, R.id.tvKr1));
        // Two presses from 1 end at 0, not below.
        click(main, R.id.btnKolM);
        click(main, R.id.btnKolM);
        assertEquals("Выпито 0 мл.", text(main, R.id.tvKol1));
    }

    @Test
    public void longPressStepsByTen() throws Exception {
        Activity main = Start.launch().get();
        View plus = main.findViewById(R.id.btnVesP);
        long down = SystemClock.uptimeMillis();
        plus.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Waiting twice the long-press timeout lets the long-click fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * ViewConfiguration.getLongPressTimeout()));
        plus.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // 0 becomes 10, not 11: the long press adds ten and the release after it adds no extra
        // single step.
        assertEquals("Ваш вес 10 кг.", text(main, R.id.tvVes1));
    }

    @Test
    public void valuesAreKeptWhenTheScreenOpensAgain() throws Exception {
        // A fresh instance after destroy must show the same values, bar and labels alike.
        inputScreen(70, 100, 40).pause().stop().destroy();
        Activity again = Start.launch().get();
        assertEquals(100, bar(again, R.id.seekbarKol).getProgress());
        assertEquals("Ваш вес 70 кг.", text(again, R.id.tvVes1));
        assertEquals("Выпито 100 мл.", text(again, R.id.tvKol1));
        assertEquals("Крепость напитка 40 %.", text(again, R.id.tvKr1));
    }

    @Test
    public void calculateShowsTheResult() throws Exception {
        Activity main = inputScreen(70, 100, 40).get();
        click(main, R.id.buttonCalc);
        Activity calc = started(main, ActivityCalc.class);
        assertEquals("Вес: 70.0 кг.", text(calc, R.id.tvVes));
        // 100 ml at 40 % gives 100 × 40 / 100 = 40 g of pure alcohol.
        assertEquals("Выпито чистого алкоголя: 40.0 г.", text(calc, R.id.tvChist));
        assertEquals("Содержание в крови: 0.69 промилле.", text(calc, R.id.tvPr));
        assertEquals("Легкая степень опьянения.", text(calc, R.id.tvStepen));
        assertEquals("За руль можно сесть через 6 часов.", text(calc, R.id.tvVr));
        // Only the sex changes and 0.69 rises to 0.81, so the female coefficient is smaller.
        click(main, R.id.radioFemale);
        click(main, R.id.buttonCalc);
        assertEquals("Содержание в крови: 0.81 промилле.", text(started(main, ActivityCalc.class), R.id.tvPr));
        // Zero weight still yields a screen; its top grade and printed hours figure are pinned.
        bar(main, R.id.seekbarVes).setProgress(0);
        click(main, R.id.buttonCalc);
        Activity noWeight = started(main, ActivityCalc.class);
        assertEquals(TOP_DEGREE, text(noWeight, R.id.tvStepen));
        assertEquals("За руль можно сесть через 614891469123651713 часов.", text(noWeight, R.id.tvVr));
    }

    @Test
    public void resultGradesEachDegree() {
        // 100 kg, coefficient 1 and 100 % give round(ml * 0.85) / 100 per mille: each lower bound.
        String[][] cases = {
            {"58", "Отсутсвие влияния алкоголя."},
            {"59", "Легкая степень опьянения."},
            {"176", "Средняя степень опьянения."},
            {"235", "Сильная степень опьянения."},
            {"353", "Тяжелое алкогольное отравления."},
            {"588", TOP_DEGREE},
        };
        // ActivityCalc is built straight from string extras. 58 ml gives round(49.3) = 49, so
        // 0.49, still below the first grade, while 59 gives round(50.15) = 50, so 0.50; likewise
        // 176 gives 1.50, 235 gives 2.00, 353 gives 3.00 and 588 gives 5.00.
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCalc.class)
                    .putExtra("ves", "100").putExtra("kol", c[0]).putExtra("kr", "100").putExtra("rs", "1");
            Activity calc = Robolectric.buildActivity(ActivityCalc.class, intent).setup().get();
            assertEquals(c[0] + " ml", c[1], text(calc, R.id.tvStepen));
        }
    }

    @Test
    public void reverseScreenComputesTheAmount() throws Exception {
        Activity main = Start.launch().get();
        click(main, R.id.buttonCalco);
        Activity calco = started(main, ActivityCalco.class);
        assertEquals("Через 5 часов.", text(calco, R.id.tvChas));
        // A bar set to its current value fires no change, so it goes to 4 and back to 5 to force a
        // recompute.
        bar(calco, R.id.seekbarChas).setProgress(4);
        bar(calco, R.id.seekbarChas).setProgress(5);
        assertEquals("Можно выпить 74 мл.", text(calco, R.id.tvKol1));
        // Switching to female lowers the allowed amount from 74 to 64 ml.
        click(calco, R.id.radioFemale);
        assertEquals("Можно выпить 64 мл.", text(calco, R.id.tvKol1));
        // With zero strength the allowed amount equals the amount bar's maximum, the largest value
        // the screen can show.
        bar(calco, R.id.seekbarKr).setProgress(0);
        assertEquals("Можно выпить " + bar(calco, R.id.seekbarKol).getMax() + " мл.", text(calco, R.id.tvKol1));
    }

    @Test
    public void helpButtonShowsTheHelpText() throws Exception {
        Activity main = Start.launch().get();
        click(main, R.id.buttonHelp);
        Activity help = started(main, ActivityHelp.class);
        assertEquals(help.getString(R.string.help_text), text(help, R.id.tvHelp));
    }
}
