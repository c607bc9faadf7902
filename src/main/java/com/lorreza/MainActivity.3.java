package com.lorreza;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import b.b.k.h;

import quiz.model.Answer;
import quiz.model.ListItem;
import quiz.model.Question;
import quiz.util.ads.helper.AdUtils;

import c.d.b.a.e.a;
import c.d.b.a.e.c;
import c.d.b.a.e.g;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Single activity that hosts every screen of the quiz. It switches screens by toggling the
 * visibility of linear_nombres, linear_indicaciones, linear_niveles and linear_preguntas rather
 * than starting other activities. Any new transition must set all four explicitly, or a previously
 * visible layout stays on screen. Play has two passes over the same questions. While questionReady
 * is false, each answer tap records the first player's pick in answersFirst. While it is true,
 * each tap is compared with answersFirst at the same questionIndex.
 */
public class MainActivity extends h {

    //Banderas

    public Integer attemptCount = 0;
    /**
     * painted1 and painted2 take the "pintado" and "pintado2" extras, defaulting to "0".
     * sentinelFalse takes "next", defaulting to "false". onCreate reads only sentinelFalse, and
     * only to choose the first screen.
     */
    public String painted1 = "0", painted2 = "0", sentinelFalse = "false";
    /**
     * Compared by exact string. "inicio" opens linear_nombres. "invertir" swaps which of name1 and
     * name2 is shown as the current player in txt_turnode and txt_nombre. Any other value shows
     * the names in normal order but still skips the name screen.
     */
    public String mode = "inicio";
    /**
     * Selects the question block in onCreate's switch. Only 1 to 15 have questions. Any other
     * value leaves questions empty, and questions.get(0) then throws IndexOutOfBoundsException
     * before the listeners are attached.
     */
    public int level = 1;
    /**
     * questionIndex indexes both questions and answersFirst. The answer handlers here read it but
     * never change it. answeredCount is set back to 0, together with the "/10" counter, only when
     * car_okcondiciones is tapped during the second pass.
     */
    public int questionIndex = 0, answeredCount = 0;
    /**
     * False during the first player's pass and true during the second. It decides whether an
     * answer tap records into answersFirst or is checked against it, and which name
     * car_okcondiciones shows.
     */
    public boolean questionReady = false;
    public int selectedCount = 0;

    // Atributos visuales

    public EditText editFirst, editSecond;
    /**
     * valueTwo is bound to txt_nombre, which shows the player for the current pass. hintText is
     * bound to txt_turnode, which shows the turn name before and after the names are confirmed.
     */
    public TextView infoText, valueTwo, label1, label2, label3, label4, label5, countText, hintText;
    public CardView cardOptionOne, cardOptionTwo, cardOptionThree, cardOptionFour, cardLvl1, cardLvl2, cardResults, cardContinue;
    public LinearLayout contentLayout, layoutLevels, layoutResults, layoutMain, layoutFirst, layoutSecond, layoutThird;
    public ImageView imageShare, imageSettings;

    // Atributos del quizz

    public List<Question> questions;
    /**
     * answersFirst gains one entry per first-pass tap, in question order.
     * answersFirst.get(questionIndex) in the second pass therefore needs at least questionIndex +
     * 1 entries, or it throws IndexOutOfBoundsException. answersSecond gains either "vacio" or the
     * second player's chosen text for each second-pass tap.
     */
    public List<Answer> answersFirst, answersSecond;
    public g interstitialAd;
    /**
     * name1 and name2 come from the "nombre1" and "nombre2" extras, or from caja_1 and caja_2 when
     * car_oknames is tapped online. Which of them counts as the current player depends on mode and
     * questionIndex-independent questionReady.
     */
    public String name1, name2;
    /**
     * connectivityManager, networkInfo, layoutInflater and toastView are reassigned at the start
     * of every click. No value from one tap is used by the next.
     */
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    public LayoutInflater layoutInflater;
    public View toastView;
    /**
     * Shared by every button. An offline tap on any of them hides the toast for all of them for
     * 2000 ms. During that window, further offline taps do nothing at all.
     */
    public boolean toastAllowed = true;
    public List<ListItem> items;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView so setup happens in portrait. A rotation would recreate
        // the activity and rerun onCreate. That would rebuild questions and start answersFirst and
        // answersSecond empty, with questionIndex back at 0.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Quitar la barra de estado
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Carga el diseño de la interfaz
        setContentView(R.layout.activity_main);

        // Recibir intent
        Bundle reciever = getIntent().getExtras();
        // getInt("key") returns 0 when the key is absent. A launch without it therefore starts
        // attemptCount at 0, and a launch with it carries the count over from the screen that
        // started this one.
        if (reciever != null) {
            attemptCount = reciever.getInt("key");
        }

        // AdMob InterstitialAd API
        interstitialAd = new g(this);
        interstitialAd.d(getString(R.string.inter_lorreza));
        AdUtils.loadAd(interstitialAd);
        // This callback only calls AdUtils.loadAd again. The click handlers below each pass their
        // own callback to c(), which makes the same call before switching screens.
        interstitialAd.c(new a() {
            @Override
            public void a() {
                AdUtils.loadAd(interstitialAd);
            }
        });

        // Google Mobile Ads API
        AdView mAdView0 = findViewById(R.id.adView0);
        c adRequest0 = new c.a().a();
        mAdView0.a(adRequest0);

        // Inicializar variables con el valor de los extras
        if (getIntent().getExtras() != null) {
            // These extras are re-read from getIntent() rather than from reciever.
            // Bundle.getString with a default returns the default when the key is absent or mapped
            // to null. So when extras exist, mode is never null and the mode.equals calls below
            // cannot throw. Without extras, name1 and name2 stay null, and txt_turnode receives
            // null until car_oknames sets them.
            name1 = getIntent().getExtras().getString("nombre1", "");
            name2 = getIntent().getExtras().getString("nombre2", "");
            mode = getIntent().getExtras().getString("verificar", "inicio");
        }
        if (getIntent().getExtras() != null) {
            painted1 = getIntent().getExtras().getString("pintado", "0");
            painted2 = getIntent().getExtras().getString("pintado2", "0");
            sentinelFalse = getIntent().getExtras().getString("next", "false");
            // getInt returns 1 only when "nivel" is absent or not an int. Any other int, including
            // 0 or 16, is taken as is and reaches the switch below.
            level = getIntent().getExtras().getInt("nivel", 1);
        }

        //Linear Layouts
        layoutLevels = findViewById(R.id.linear_nombres);
        // The field names do not match the layout ids they hold. layoutLevels is linear_nombres,
        // contentLayout is linear_indicaciones, layoutResults is linear_preguntas and layoutMain
        // is linear_niveles. Every screen change in this class sets the visibility of these four,
        // so the comments below refer to them by id.
        contentLayout = findViewById(R.id.linear_indicaciones);
        layoutResults = findViewById(R.id.linear_preguntas);
        layoutMain = findViewById(R.id.linear_niveles);

        // Only the exact string "false" lets mode decide the first screen. Any other "next" value
        // goes straight to linear_indicaciones. With "next" equal to "false", mode "inicio" opens
        // linear_nombres, and every other mode opens linear_indicaciones. linear_preguntas and
        // linear_niveles start hidden in all three cases.
        if (!sentinelFalse.equals("false")) {
            layoutLevels.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            layoutResults.setVisibility(View.GONE);
            layoutMain.setVisibility(View.GONE);
        } else {
            if (mode.equals("inicio")) {
                layoutLevels.setVisibility(View.VISIBLE);
                layoutMain.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
            } else {
                layoutLevels.setVisibility(View.GONE);
                layoutMain.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }
            layoutResults.setVisibility(View.GONE);
        }

        //Contador de preguntas
        countText = findViewById(R.id.txt_contador);

        //Preparar las preguntas y las respuestas
        questions = new ArrayList<>();
        answersFirst = new ArrayList<>();
        answersSecond = new ArrayList<>();
        // Each level loads ten consecutive string resources: level n uses q(10n-9) to q(10n), each
        // with answers r1 to r4. For example, level 3 loads q21 to q30 and level 15 loads q141 to
        // q150. No default branch exists, so an unlisted level leaves questions empty.
        switch (level) {
            case 1: questions.add(new Question(getString(R.string.q1),getString(R.string.q1r1),getString(R.string.q1r2),getString(R.string.q1r3),getString(R.string.q1r4)));
                questions.add(new Question(getString(R.string.q2),getString(R.string.q2r1),getString(R.string.q2r2),getString(R.string.q2r3),getString(R.string.q2r4)));
                questions.add(new Question(getString(R.string.q3),getString(R.string.q3r1),getString(R.string.q3r2),getString(R.string.q3r3),getString(R.string.q3r4)));
                questions.add(new Question(getString(R.string.q4),getString(R.string.q4r1),getString(R.string.q4r2),getString(R.string.q4r3),getString(R.string.q4r4)));
                questions.add(new Question(getString(R.string.q5),getString(R.string.q5r1),getString(R.string.q5r2),getString(R.string.q5r3),getString(R.string.q5r4)));
                questions.add(new Question(getString(R.string.q6),getString(R.string.q6r1),getString(R.string.q6r2),getString(R.string.q6r3),getString(R.string.q6r4)));
                questions.add(new Question(getString(R.string.q7),getString(R.string.q7r1),getString(R.string.q7r2),getString(R.string.q7r3),getString(R.string.q7r4)));
                questions.add(new Question(getString(R.string.q8),getString(R.string.q8r1),getString(R.string.q8r2),getString(R.string.q8r3),getString(R.string.q8r4)));
                questions.add(new Question(getString(R.string.q9),getString(R.string.q9r1),getString(R.string.q9r2),getString(R.string.q9r3),getString(R.string.q9r4)));
                questions.add(new Question(getString(R.string.q10),getString(R.string.q10r1),getString(R.string.q10r2),getString(R.string.q10r3),getString(R.string.q10r4)));
                break;
            case 2: questions.add(new Question(getString(R.string.q11),getString(R.string.q11r1),getString(R.string.q11r2),getString(R.string.q11r3),getString(R.string.q11r4)));
                questions.add(new Question(getString(R.string.q12),getString(R.string.q12r1),getString(R.string.q12r2),getString(R.string.q12r3),getString(R.string.q12r4)));
                questions.add(new Question(getString(R.string.q13),getString(R.string.q13r1),getString(R.string.q13r2),getString(R.string.q13r3),getString(R.string.q13r4)));
                questions.add(new Question(getString(R.string.q14),getString(R.string.q14r1),getString(R.string.q14r2),getString(R.string.q14r3),getString(R.string.q14r4)));
                questions.add(new Question(getString(R.string.q15),getString(R.string.q15r1),getString(R.string.q15r2),getString(R.string.q15r3),getString(R.string.q15r4)));
                questions.add(new Question(getString(R.string.q16),getString(R.string.q16r1),getString(R.string.q16r2),getString(R.string.q16r3),getString(R.string.q16r4)));
                questions.add(new Question(getString(R.string.q17),getString(R.string.q17r1),getString(R.string.q17r2),getString(R.string.q17r3),getString(R.string.q17r4)));
                questions.add(new Question(getString(R.string.q18),getString(R.string.q18r1),getString(R.string.q18r2),getString(R.string.q18r3),getString(R.string.q18r4)));
                questions.add(new Question(getString(R.string.q19),getString(R.string.q19r1),getString(R.string.q19r2),getString(R.string.q19r3),getString(R.string.q19r4)));
                questions.add(new Question(getString(R.string.q20),getString(R.string.q20r1),getString(R.string.q20r2),getString(R.string.q20r3),getString(R.string.q20r4)));
                break;
            case 3: questions.add(new Question(getString(R.string.q21),getString(R.string.q21r1),getString(R.string.q21r2),getString(R.string.q21r3),getString(R.string.q21r4)));
                questions.add(new Question(getString(R.string.q22),getString(R.string.q22r1),getString(R.string.q22r2),getString(R.string.q22r3),getString(R.string.q22r4)));
                questions.add(new Question(getString(R.string.q23),getString(R.string.q23r1),getString(R.string.q23r2),getString(R.string.q23r3),getString(R.string.q23r4)));
                questions.add(new Question(getString(R.string.q24),getString(R.string.q24r1),getString(R.string.q24r2),getString(R.string.q24r3),getString(R.string.q24r4)));
                questions.add(new Question(getString(R.string.q25),getString(R.string.q25r1),getString(R.string.q25r2),getString(R.string.q25r3),getString(R.string.q25r4)));
                questions.add(new Question(getString(R.string.q26),getString(R.string.q26r1),getString(R.string.q26r2),getString(R.string.q26r3),getString(R.string.q26r4)));
                questions.add(new Question(getString(R.string.q27),getString(R.string.q27r1),getString(R.string.q27r2),getString(R.string.q27r3),getString(R.string.q27r4)));
                questions.add(new Question(getString(R.string.q28),getString(R.string.q28r1),getString(R.string.q28r2),getString(R.string.q28r3),getString(R.string.q28r4)));
                questions.add(new Question(getString(R.string.q29),getString(R.string.q29r1),getString(R.string.q29r2),getString(R.string.q29r3),getString(R.string.q29r4)));
                questions.add(new Question(getString(R.string.q30),getString(R.string.q30r1),getString(R.string.q30r2),getString(R.string.q30r3),getString(R.string.q30r4)));
                break;
            case 4: questions.add(new Question(getString(R.string.q31),getString(R.string.q31r1),getString(R.string.q31r2),getString(R.string.q31r3),getString(R.string.q31r4)));
                questions.add(new Question(getString(R.string.q32),getString(R.string.q32r1),getString(R.string.q32r2),getString(R.string.q32r3),getString(R.string.q32r4)));
                questions.add(new Question(getString(R.string.q33),getString(R.string.q33r1),getString(R.string.q33r2),getString(R.string.q33r3),getString(R.string.q33r4)));
                questions.add(new Question(getString(R.string.q34),getString(R.string.q34r1),getString(R.string.q34r2),getString(R.string.q34r3),getString(R.string.q34r4)));
                questions.add(new Question(getString(R.string.q35),getString(R.string.q35r1),getString(R.string.q35r2),getString(R.string.q35r3),getString(R.string.q35r4)));
                questions.add(new Question(getString(R.string.q36),getString(R.string.q36r1),getString(R.string.q36r2),getString(R.string.q36r3),getString(R.string.q36r4)));
                questions.add(new Question(getString(R.string.q37),getString(R.string.q37r1),getString(R.string.q37r2),getString(R.string.q37r3),getString(R.string.q37r4)));
                questions.add(new Question(getString(R.string.q38),getString(R.string.q38r1),getString(R.string.q38r2),getString(R.string.q38r3),getString(R.string.q38r4)));
                questions.add(new Question(getString(R.string.q39),getString(R.string.q39r1),getString(R.string.q39r2),getString(R.string.q39r3),getString(R.string.q39r4)));
                questions.add(new Question(getString(R.string.q40),getString(R.string.q40r1),getString(R.string.q40r2),getString(R.string.q40r3),getString(R.string.q40r4)));
                break;
            case 5: questions.add(new Question(getString(R.string.q41),getString(R.string.q41r1),getString(R.string.q41r2),getString(R.string.q41r3),getString(R.string.q41r4)));
                questions.add(new Question(getString(R.string.q42),getString(R.string.q42r1),getString(R.string.q42r2),getString(R.string.q42r3),getString(R.string.q42r4)));
                questions.add(new Question(getString(R.string.q43),getString(R.string.q43r1),getString(R.string.q43r2),getString(R.string.q43r3),getString(R.string.q43r4)));
                questions.add(new Question(getString(R.string.q44),getString(R.string.q44r1),getString(R.string.q44r2),getString(R.string.q44r3),getString(R.string.q44r4)));
                questions.add(new Question(getString(R.string.q45),getString(R.string.q45r1),getString(R.string.q45r2),getString(R.string.q45r3),getString(R.string.q45r4)));
                questions.add(new Question(getString(R.string.q46),getString(R.string.q46r1),getString(R.string.q46r2),getString(R.string.q46r3),getString(R.string.q46r4)));
                questions.add(new Question(getString(R.string.q47),getString(R.string.q47r1),getString(R.string.q47r2),getString(R.string.q47r3),getString(R.string.q47r4)));
                questions.add(new Question(getString(R.string.q48),getString(R.string.q48r1),getString(R.string.q48r2),getString(R.string.q48r3),getString(R.string.q48r4)));
                questions.add(new Question(getString(R.string.q49),getString(R.string.q49r1),getString(R.string.q49r2),getString(R.string.q49r3),getString(R.string.q49r4)));
                questions.add(new Question(getString(R.string.q50),getString(R.string.q50r1),getString(R.string.q50r2),getString(R.string.q50r3),getString(R.string.q50r4)));
                break;
            case 6: questions.add(new Question(getString(R.string.q51),getString(R.string.q51r1),getString(R.string.q51r2),getString(R.string.q51r3),getString(R.string.q51r4)));
                questions.add(new Question(getString(R.string.q52),getString(R.string.q52r1),getString(R.string.q52r2),getString(R.string.q52r3),getString(R.string.q52r4)));
                questions.add(new Question(getString(R.string.q53),getString(R.string.q53r1),getString(R.string.q53r2),getString(R.string.q53r3),getString(R.string.q53r4)));
                questions.add(new Question(getString(R.string.q54),getString(R.string.q54r1),getString(R.string.q54r2),getString(R.string.q54r3),getString(R.string.q54r4)));
                questions.add(new Question(getString(R.string.q55),getString(R.string.q55r1),getString(R.string.q55r2),getString(R.string.q55r3),getString(R.string.q55r4)));
                questions.add(new Question(getString(R.string.q56),getString(R.string.q56r1),getString(R.string.q56r2),getString(R.string.q56r3),getString(R.string.q56r4)));
                questions.add(new Question(getString(R.string.q57),getString(R.string.q57r1),getString(R.string.q57r2),getString(R.string.q57r3),getString(R.string.q57r4)));
                questions.add(new Question(getString(R.string.q58),getString(R.string.q58r1),getString(R.string.q58r2),getString(R.string.q58r3),getString(R.string.q58r4)));
                questions.add(new Question(getString(R.string.q59),getString(R.string.q59r1),getString(R.string.q59r2),getString(R.string.q59r3),getString(R.string.q59r4)));
                questions.add(new Question(getString(R.string.q60),getString(R.string.q60r1),getString(R.string.q60r2),getString(R.string.q60r3),getString(R.string.q60r4)));
                break;
            case 7: questions.add(new Question(getString(R.string.q61),getString(R.string.q61r1),getString(R.string.q61r2),getString(R.string.q61r3),getString(R.string.q61r4)));
                questions.add(new Question(getString(R.string.q62),getString(R.string.q62r1),getString(R.string.q62r2),getString(R.string.q62r3),getString(R.string.q62r4)));
                questions.add(new Question(getString(R.string.q63),getString(R.string.q63r1),getString(R.string.q63r2),getString(R.string.q63r3),getString(R.string.q63r4)));
                questions.add(new Question(getString(R.string.q64),getString(R.string.q64r1),getString(R.string.q64r2),getString(R.string.q64r3),getString(R.string.q64r4)));
                questions.add(new Question(getString(R.string.q65),getString(R.string.q65r1),getString(R.string.q65r2),getString(R.string.q65r3),getString(R.string.q65r4)));
                questions.add(new Question(getString(R.string.q66),getString(R.string.q66r1),getString(R.string.q66r2),getString(R.string.q66r3),getString(R.string.q66r4)));
                questions.add(new Question(getString(R.string.q67),getString(R.string.q67r1),getString(R.string.q67r2),getString(R.string.q67r3),getString(R.string.q67r4)));
                questions.add(new Question(getString(R.string.q68),getString(R.string.q68r1),getString(R.string.q68r2),getString(R.string.q68r3),getString(R.string.q68r4)));
                questions.add(new Question(getString(R.string.q69),getString(R.string.q69r1),getString(R.string.q69r2),getString(R.string.q69r3),getString(R.string.q69r4)));
                questions.add(new Question(getString(R.string.q70),getString(R.string.q70r1),getString(R.string.q70r2),getString(R.string.q70r3),getString(R.string.q70r4)));
                break;
            case 8: questions.add(new Question(getString(R.string.q71),getString(R.string.q71r1),getString(R.string.q71r2),getString(R.string.q71r3),getString(R.string.q71r4)));
                questions.add(new Question(getString(R.string.q72),getString(R.string.q72r1),getString(R.string.q72r2),getString(R.string.q72r3),getString(R.string.q72r4)));
                questions.add(new Question(getString(R.string.q73),getString(R.string.q73r1),getString(R.string.q73r2),getString(R.string.q73r3),getString(R.string.q73r4)));
                questions.add(new Question(getString(R.string.q74),getString(R.string.q74r1),getString(R.string.q74r2),getString(R.string.q74r3),getString(R.string.q74r4)));
                questions.add(new Question(getString(R.string.q75),getString(R.string.q75r1),getString(R.string.q75r2),getString(R.string.q75r3),getString(R.string.q75r4)));
                questions.add(new Question(getString(R.string.q76),getString(R.string.q76r1),getString(R.string.q76r2),getString(R.string.q76r3),getString(R.string.q76r4)));
                questions.add(new Question(getString(R.string.q77),getString(R.string.q77r1),getString(R.string.q77r2),getString(R.string.q77r3),getString(R.string.q77r4)));
                questions.add(new Question(getString(R.string.q78),getString(R.string.q78r1),getString(R.string.q78r2),getString(R.string.q78r3),getString(R.string.q78r4)));
                questions.add(new Question(getString(R.string.q79),getString(R.string.q79r1),getString(R.string.q79r2),getString(R.string.q79r3),getString(R.string.q79r4)));
                questions.add(new Question(getString(R.string.q80),getString(R.string.q80r1),getString(R.string.q80r2),getString(R.string.q80r3),getString(R.string.q80r4)));
                break;
            case 9: questions.add(new Question(getString(R.string.q81),getString(R.string.q81r1),getString(R.string.q81r2),getString(R.string.q81r3),getString(R.string.q81r4)));
                questions.add(new Question(getString(R.string.q82),getString(R.string.q82r1),getString(R.string.q82r2),getString(R.string.q82r3),getString(R.string.q82r4)));
                questions.add(new Question(getString(R.string.q83),getString(R.string.q83r1),getString(R.string.q83r2),getString(R.string.q83r3),getString(R.string.q83r4)));
                questions.add(new Question(getString(R.string.q84),getString(R.string.q84r1),getString(R.string.q84r2),getString(R.string.q84r3),getString(R.string.q84r4)));
                questions.add(new Question(getString(R.string.q85),getString(R.string.q85r1),getString(R.string.q85r2),getString(R.string.q85r3),getString(R.string.q85r4)));
                questions.add(new Question(getString(R.string.q86),getString(R.string.q86r1),getString(R.string.q86r2),getString(R.string.q86r3),getString(R.string.q86r4)));
                questions.add(new Question(getString(R.string.q87),getString(R.string.q87r1),getString(R.string.q87r2),getString(R.string.q87r3),getString(R.string.q87r4)));
                questions.add(new Question(getString(R.string.q88),getString(R.string.q88r1),getString(R.string.q88r2),getString(R.string.q88r3),getString(R.string.q88r4)));
                questions.add(new Question(getString(R.string.q89),getString(R.string.q89r1),getString(R.string.q89r2),getString(R.string.q89r3),getString(R.string.q89r4)));
                questions.add(new Question(getString(R.string.q90),getString(R.string.q90r1),getString(R.string.q90r2),getString(R.string.q90r3),getString(R.string.q90r4)));
                break;
            case 10: questions.add(new Question(getString(R.string.q91),getString(R.string.q91r1),getString(R.string.q91r2),getString(R.string.q91r3),getString(R.string.q91r4)));
                questions.add(new Question(getString(R.string.q92),getString(R.string.q92r1),getString(R.string.q92r2),getString(R.string.q92r3),getString(R.string.q92r4)));
                questions.add(new Question(getString(R.string.q93),getString(R.string.q93r1),getString(R.string.q93r2),getString(R.string.q93r3),getString(R.string.q93r4)));
                questions.add(new Question(getString(R.string.q94),getString(R.string.q94r1),getString(R.string.q94r2),getString(R.string.q94r3),getString(R.string.q94r4)));
                questions.add(new Question(getString(R.string.q95),getString(R.string.q95r1),getString(R.string.q95r2),getString(R.string.q95r3),getString(R.string.q95r4)));
                questions.add(new Question(getString(R.string.q96),getString(R.string.q96r1),getString(R.string.q96r2),getString(R.string.q96r3),getString(R.string.q96r4)));
                questions.add(new Question(getString(R.string.q97),getString(R.string.q97r1),getString(R.string.q97r2),getString(R.string.q97r3),getString(R.string.q97r4)));
                questions.add(new Question(getString(R.string.q98),getString(R.string.q98r1),getString(R.string.q98r2),getString(R.string.q98r3),getString(R.string.q98r4)));
                questions.add(new Question(getString(R.string.q99),getString(R.string.q99r1),getString(R.string.q99r2),getString(R.string.q99r3),getString(R.string.q99r4)));
                questions.add(new Question(getString(R.string.q100),getString(R.string.q100r1),getString(R.string.q100r2),getString(R.string.q100r3),getString(R.string.q100r4)));
                break;
            case 11: questions.add(new Question(getString(R.string.q101),getString(R.string.q101r1),getString(R.string.q101r2),getString(R.string.q101r3),getString(R.string.q101r4)));
                questions.add(new Question(getString(R.string.q102),getString(R.string.q102r1),getString(R.string.q102r2),getString(R.string.q102r3),getString(R.string.q102r4)));
                questions.add(new Question(getString(R.string.q103),getString(R.string.q103r1),getString(R.string.q103r2),getString(R.string.q103r3),getString(R.string.q103r4)));
                questions.add(new Question(getString(R.string.q104),getString(R.string.q104r1),getString(R.string.q104r2),getString(R.string.q104r3),getString(R.string.q104r4)));
                questions.add(new Question(getString(R.string.q105),getString(R.string.q105r1),getString(R.string.q105r2),getString(R.string.q105r3),getString(R.string.q105r4)));
                questions.add(new Question(getString(R.string.q106),getString(R.string.q106r1),getString(R.string.q106r2),getString(R.string.q106r3),getString(R.string.q106r4)));
                questions.add(new Question(getString(R.string.q107),getString(R.string.q107r1),getString(R.string.q107r2),getString(R.string.q107r3),getString(R.string.q107r4)));
                questions.add(new Question(getString(R.string.q108),getString(R.string.q108r1),getString(R.string.q108r2),getString(R.string.q108r3),getString(R.string.q108r4)));
                questions.add(new Question(getString(R.string.q109),getString(R.string.q109r1),getString(R.string.q109r2),getString(R.string.q109r3),getString(R.string.q109r4)));
                questions.add(new Question(getString(R.string.q110),getString(R.string.q110r1),getString(R.string.q110r2),getString(R.string.q110r3),getString(R.string.q110r4)));
                break;
            case 12: questions.add(new Question(getString(R.string.q111),getString(R.string.q111r1),getString(R.string.q111r2),getString(R.string.q111r3),getString(R.string.q111r4)));
                questions.add(new Question(getString(R.string.q112),getString(R.string.q112r1),getString(R.string.q112r2),getString(R.string.q112r3),getString(R.string.q112r4)));
                questions.add(new Question(getString(R.string.q113),getString(R.string.q113r1),getString(R.string.q113r2),getString(R.string.q113r3),getString(R.string.q113r4)));
                questions.add(new Question(getString(R.string.q114),getString(R.string.q114r1),getString(R.string.q114r2),getString(R.string.q114r3),getString(R.string.q114r4)));
                questions.add(new Question(getString(R.string.q115),getString(R.string.q115r1),getString(R.string.q115r2),getString(R.string.q115r3),getString(R.string.q115r4)));
                questions.add(new Question(getString(R.string.q116),getString(R.string.q116r1),getString(R.string.q116r2),getString(R.string.q116r3),getString(R.string.q116r4)));
                questions.add(new Question(getString(R.string.q117),getString(R.string.q117r1),getString(R.string.q117r2),getString(R.string.q117r3),getString(R.string.q117r4)));
                questions.add(new Question(getString(R.string.q118),getString(R.string.q118r1),getString(R.string.q118r2),getString(R.string.q118r3),getString(R.string.q118r4)));
                questions.add(new Question(getString(R.string.q119),getString(R.string.q119r1),getString(R.string.q119r2),getString(R.string.q119r3),getString(R.string.q119r4)));
                questions.add(new Question(getString(R.string.q120),getString(R.string.q120r1),getString(R.string.q120r2),getString(R.string.q120r3),getString(R.string.q120r4)));
                break;
            case 13: questions.add(new Question(getString(R.string.q121),getString(R.string.q121r1),getString(R.string.q121r2),getString(R.string.q121r3),getString(R.string.q121r4)));
                questions.add(new Question(getString(R.string.q122),getString(R.string.q122r1),getString(R.string.q122r2),getString(R.string.q122r3),getString(R.string.q122r4)));
                questions.add(new Question(getString(R.string.q123),getString(R.string.q123r1),getString(R.string.q123r2),getString(R.string.q123r3),getString(R.string.q123r4)));
                questions.add(new Question(getString(R.string.q124),getString(R.string.q124r1),getString(R.string.q124r2),getString(R.string.q124r3),getString(R.string.q124r4)));
                questions.add(new Question(getString(R.string.q125),getString(R.string.q125r1),getString(R.string.q125r2),getString(R.string.q125r3),getString(R.string.q125r4)));
                questions.add(new Question(getString(R.string.q126),getString(R.string.q126r1),getString(R.string.q126r2),getString(R.string.q126r3),getString(R.string.q126r4)));
                questions.add(new Question(getString(R.string.q127),getString(R.string.q127r1),getString(R.string.q127r2),getString(R.string.q127r3),getString(R.string.q127r4)));
                questions.add(new Question(getString(R.string.q128),getString(R.string.q128r1),getString(R.string.q128r2),getString(R.string.q128r3),getString(R.string.q128r4)));
                questions.add(new Question(getString(R.string.q129),getString(R.string.q129r1),getString(R.string.q129r2),getString(R.string.q129r3),getString(R.string.q129r4)));
                questions.add(new Question(getString(R.string.q130),getString(R.string.q130r1),getString(R.string.q130r2),getString(R.string.q130r3),getString(R.string.q130r4)));
                break;
            case 14: questions.add(new Question(getString(R.string.q131),getString(R.string.q131r1),getString(R.string.q131r2),getString(R.string.q131r3),getString(R.string.q131r4)));
                questions.add(new Question(getString(R.string.q132),getString(R.string.q132r1),getString(R.string.q132r2),getString(R.string.q132r3),getString(R.string.q132r4)));
                questions.add(new Question(getString(R.string.q133),getString(R.string.q133r1),getString(R.string.q133r2),getString(R.string.q133r3),getString(R.string.q133r4)));
                questions.add(new Question(getString(R.string.q134),getString(R.string.q134r1),getString(R.string.q134r2),getString(R.string.q134r3),getString(R.string.q134r4)));
                questions.add(new Question(getString(R.string.q135),getString(R.string.q135r1),getString(R.string.q135r2),getString(R.string.q135r3),getString(R.string.q135r4)));
                questions.add(new Question(getString(R.string.q136),getString(R.string.q136r1),getString(R.string.q136r2),getString(R.string.q136r3),getString(R.string.q136r4)));
                questions.add(new Question(getString(R.string.q137),getString(R.string.q137r1),getString(R.string.q137r2),getString(R.string.q137r3),getString(R.string.q137r4)));
                questions.add(new Question(getString(R.string.q138),getString(R.string.q138r1),getString(R.string.q138r2),getString(R.string.q138r3),getString(R.string.q138r4)));
                questions.add(new Question(getString(R.string.q139),getString(R.string.q139r1),getString(R.string.q139r2),getString(R.string.q139r3),getString(R.string.q139r4)));
                questions.add(new Question(getString(R.string.q140),getString(R.string.q140r1),getString(R.string.q140r2),getString(R.string.q140r3),getString(R.string.q140r4)));
                break;
            case 15: questions.add(new Question(getString(R.string.q141),getString(R.string.q141r1),getString(R.string.q141r2),getString(R.string.q141r3),getString(R.string.q141r4)));
                questions.add(new Question(getString(R.string.q142),getString(R.string.q142r1),getString(R.string.q142r2),getString(R.string.q142r3),getString(R.string.q142r4)));
                questions.add(new Question(getString(R.string.q143),getString(R.string.q143r1),getString(R.string.q143r2),getString(R.string.q143r3),getString(R.string.q143r4)));
                questions.add(new Question(getString(R.string.q144),getString(R.string.q144r1),getString(R.string.q144r2),getString(R.string.q144r3),getString(R.string.q144r4)));
                questions.add(new Question(getString(R.string.q145),getString(R.string.q145r1),getString(R.string.q145r2),getString(R.string.q145r3),getString(R.string.q145r4)));
                questions.add(new Question(getString(R.string.q146),getString(R.string.q146r1),getString(R.string.q146r2),getString(R.string.q146r3),getString(R.string.q146r4)));
                questions.add(new Question(getString(R.string.q147),getString(R.string.q147r1),getString(R.string.q147r2),getString(R.string.q147r3),getString(R.string.q147r4)));
                questions.add(new Question(getString(R.string.q148),getString(R.string.q148r1),getString(R.string.q148r2),getString(R.string.q148r3),getString(R.string.q148r4)));
                questions.add(new Question(getString(R.string.q149),getString(R.string.q149r1),getString(R.string.q149r2),getString(R.string.q149r3),getString(R.string.q149r4)));
                questions.add(new Question(getString(R.string.q150),getString(R.string.q150r1),getString(R.string.q150r2),getString(R.string.q150r3),getString(R.string.q150r4)));
                break;
        }

        //TextView de nombre del jugador
        valueTwo = findViewById(R.id.txt_nombre);

        //TextView de preguntas y respuestas
        label1 = findViewById(R.id.pregunta);
        label2 = findViewById(R.id.rep1);
        label3 = findViewById(R.id.rep2);
        label4 = findViewById(R.id.rep3);
        label5 = findViewById(R.id.rep4);

        //Primera pregunta
        label1.setText(questions.get(0).getQuestion());
        label2.setText(questions.get(0).getAnswer1());
        label3.setText(questions.get(0).getAnswer2());
        label4.setText(questions.get(0).getAnswer3());
        label5.setText(questions.get(0).getAnswer4());

        //Cardviews de respuestas
        cardOptionOne = findViewById(R.id.car1);
        cardOptionTwo = findViewById(R.id.car2);
        cardOptionThree = findViewById(R.id.car3);
        cardOptionFour = findViewById(R.id.car4);

        //Editores de texto de los nombres
        editFirst = findViewById(R.id.caja_1);
        editSecond = findViewById(R.id.caja_2);

        // Only afterTextChanged acts. It switches the person icon and background as the box goes
        // between empty and non-empty, so a single space already counts as filled.
        editFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    editFirst.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    editFirst.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    editFirst.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    editFirst.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        // Same behaviour as caja_1, applied to caja_2 with the same drawables.
        editSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    editSecond.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    editSecond.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    editSecond.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    editSecond.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        hintText = findViewById(R.id.txt_turnode);
        // Before names are confirmed, "invertir" shows name2 first. The value comes from the
        // extras and may be null when none were passed.
        if (mode.equals("invertir")) {
            hintText.setText(name2);
        } else {
            hintText.setText(name1);
        }

        //Botones
        cardResults = findViewById(R.id.car_oknames);
        // car_oknames confirms the two names and moves to linear_niveles. It never reads
        // questionReady or touches the question state.
        cardResults.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                // Connectivity is read again on every tap. A tap takes effect only when
                // getActiveNetworkInfo() is non-null and reports the network as both connected and
                // available. Otherwise only the throttled toast can appear.
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al pasar
                layoutInflater = getLayoutInflater();
                // The toast view is inflated on every tap, online or not, so each toast shown gets
                // a freshly inflated view.
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Navigation threshold. Once attemptCount reaches 2, this branch resets it to
                    // 0 and the names are confirmed either inside the callback or immediately.
                    // Below 2, the else branch replaces it with AdUtils.add(attemptCount, 1) and
                    // confirms right away.
                    if (attemptCount >= 2) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a() {
                                @Override
                                public void a() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    layoutLevels.setVisibility(View.GONE);
                                    layoutMain.setVisibility(View.VISIBLE);
                                    contentLayout.setVisibility(View.GONE);
                                    layoutResults.setVisibility(View.GONE);
                                    // The empty-name fallback to R.string.jugador_1 and jugador_2
                                    // is written out three times in this listener. A change to the
                                    // defaults must be made in all three branches. Only an exactly
                                    // empty box falls back; a box holding only spaces keeps its
                                    // spaces as the name.
                                    if (editFirst.getText().toString().equals("")) {
                                        name1 = getString(R.string.jugador_1);
                                    } else {
                                        name1 = editFirst.getText().toString();
                                    }
                                    // txt_turnode always gets name1 here, even in "invertir" mode,
                                    // where onCreate had put name2 there.
                                    hintText.setText(name1);
                                    if (editSecond.getText().toString().equals("")) {
                                        name2 = getString(R.string.jugador_2);
                                    } else {
                                        name2 = editSecond.getText().toString();
                                    }
                                }
                            });
                        } else {
                            // Reached when interstitialAd.a() returns false. The counter is reset
                            // and the names are confirmed during this tap.
                            attemptCount = 0;
                            layoutLevels.setVisibility(View.GONE);
                            layoutMain.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            layoutResults.setVisibility(View.GONE);
                            if (editFirst.getText().toString().equals("")) {
                                name1 = getString(R.string.jugador_1);
                            } else {
                                name1 = editFirst.getText().toString();
                            }
                            hintText.setText(name1);
                            if (editSecond.getText().toString().equals("")) {
                                name2 = getString(R.string.jugador_2);
                            } else {
                                name2 = editSecond.getText().toString();
                            }
                        }
                    } else {
                        // Below the threshold, the counter is replaced by
                        // AdUtils.add(attemptCount, 1) and the names are confirmed immediately.
                        attemptCount = AdUtils.add(attemptCount, 1);
                        layoutLevels.setVisibility(View.GONE);
                        layoutMain.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        layoutResults.setVisibility(View.GONE);
                        if (editFirst.getText().toString().equals("")) {
                            name1 = getString(R.string.jugador_1);
                        } else {
                            name1 = editFirst.getText().toString();
                        }
                        hintText.setText(name1);
                        if (editSecond.getText().toString().equals("")) {
                            name2 = getString(R.string.jugador_2);
                        } else {
                            name2 = editSecond.getText().toString();
                        }
                    }
                } else {
                    // The Handler is created on the thread running onClick, which is the main
                    // thread. So the delayed reset of toastAllowed runs on the same thread that
                    // reads it, and no locking is needed. Offline taps never touch attemptCount or
                    // any screen state.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        cardContinue = findViewById(R.id.car_okcondiciones);
        // car_okcondiciones always ends with only linear_preguntas visible. What differs is the
        // name in txt_nombre. When questionReady is false it shows name1, or name2 in "invertir"
        // mode. When it is true it shows the other name and resets the counter. For example, in
        // "invertir" mode the first pass shows name2 and the second shows name1.
        cardContinue.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al pasar
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a() {
                                @Override
                                public void a() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    // Second pass. txt_nombre switches to the other player and
                                    // answeredCount restarts at 0. The first-pass branch below
                                    // leaves answeredCount and the counter text untouched.
                                    if (questionReady) {
                                        if (mode.equals("invertir")) {
                                            valueTwo.setText(name1);
                                        } else {
                                            valueTwo.setText(name2);
                                        }
                                        answeredCount = 0;
                                        // "/10" is a literal and does not follow questions.size().
                                        // With answeredCount at 0 this shows "0/10". A level that
                                        // loads other than ten questions would still show "/10".
                                        // SetTextI18n is suppressed on this listener because of
                                        // this concatenation.
                                        countText.setText(String.valueOf(answeredCount) + "/10");
                                        layoutLevels.setVisibility(View.GONE);
                                        contentLayout.setVisibility(View.GONE);
                                        layoutMain.setVisibility(View.GONE);
                                        layoutResults.setVisibility(View.VISIBLE);
                                    } else {
                                        // The visibility calls come in a different order from the
                                        // branch above, but they leave the same result: only
                                        // linear_preguntas is shown.
                                        layoutLevels.setVisibility(View.GONE);
                                        contentLayout.setVisibility(View.GONE);
                                        layoutResults.setVisibility(View.VISIBLE);
                                        layoutMain.setVisibility(View.GONE);
                                        if (mode.equals("invertir")) {
                                            valueTwo.setText(name2);
                                        } else {
                                            valueTwo.setText(name1);
                                        }
                                    }
                                }
                            });
                        } else {
                            attemptCount = 0;
                            // Same outcome as the callback above, applied during this tap because
                            // interstitialAd.a() returned false.
                            if (questionReady) {
                                if (mode.equals("invertir")) {
                                    valueTwo.setText(name1);
                                } else {
                                    valueTwo.setText(name2);
                                }
                                answeredCount = 0;
                                countText.setText(String.valueOf(answeredCount) + "/10");
                                layoutLevels.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.GONE);
                                layoutMain.setVisibility(View.GONE);
                                layoutResults.setVisibility(View.VISIBLE);
                            } else {
                                layoutLevels.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.GONE);
                                layoutResults.setVisibility(View.VISIBLE);
                                layoutMain.setVisibility(View.GONE);
                                if (mode.equals("invertir")) {
                                    valueTwo.setText(name2);
                                } else {
                                    valueTwo.setText(name1);
                                }
                            }
                        }
                    } else {
                        // Below 2, the counter is replaced by AdUtils.add(attemptCount, 1) before
                        // the screen changes. The screen change does not wait for anything here.
                        attemptCount = AdUtils.add(attemptCount, 1);
                        if (questionReady) {
                            if (mode.equals("invertir")) {
                                valueTwo.setText(name1);
                            } else {
                                valueTwo.setText(name2);
                            }
                            answeredCount = 0;
                            countText.setText(String.valueOf(answeredCount) + "/10");
                            layoutLevels.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.GONE);
                            layoutMain.setVisibility(View.GONE);
                            layoutResults.setVisibility(View.VISIBLE);
                        } else {
                            layoutLevels.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.GONE);
                            layoutResults.setVisibility(View.VISIBLE);
                            layoutMain.setVisibility(View.GONE);
                            if (mode.equals("invertir")) {
                                valueTwo.setText(name2);
                            } else {
                                valueTwo.setText(name1);
                            }
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        initViews();

        cardOptionOne.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al seleccionar una respuesta
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Answer cards share attemptCount with the navigation buttons, but they use a
                    // threshold of 3 where car_oknames, car_okcondiciones and the phase arrows use
                    // 2. So a value left by one kind of button decides whether the next tap of the
                    // other kind takes this branch. Once this branch is taken, attemptCount is
                    // reset to 0 either inside the callback or immediately.
                    if (attemptCount >= 3) {
                        // When interstitialAd.a() returns true, f() is called, and the answer
                        // handling plus the counter reset move into the callback passed to c().
                        // They then run only when that callback's a() is invoked, not during this
                        // tap. When a() returns false, the else branch does the same work at once.
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a() {
                                @Override
                                public void a() {
                                    // Each callback calls AdUtils.loadAd before its own work, as
                                    // the callback set in onCreate does. Keep that first step in
                                    // every copy so later taps at the threshold have
                                    // interstitialAd.a() to check again.
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    if (!questionReady) {
                                        // First pass. On the last question, questionIndex is
                                        // questions.size() - 1, which is 9 for a ten-question
                                        // level. The pick is then taken from the Question returned
                                        // by AdUtils.getFromEnd(questions, -1), cast to Question,
                                        // and startQuestions() is called instead of
                                        // nextQuestion(). Any other index stores the pick from
                                        // questions.get(questionIndex).
                                        if (questionIndex == (questions.size() - 1)) {
                                            answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer1));
                                            startQuestions();
                                        } else {
                                            answersFirst.add(new Answer(questions.get(questionIndex).answer1));
                                            nextQuestion();
                                        }
                                    } else {
                                        // questionIndex equal to questions.size() means every
                                        // question has been passed. This tap then calls
                                        // showResults() and adds nothing to answersSecond. This
                                        // handler never changes questionIndex itself, so the index
                                        // has to be advanced elsewhere for this branch to be
                                        // reached.
                                        if (questionIndex == (questions.size())) {
                                            showResults();
                                        } else {
                                            // The second player's pick is compared with the first
                                            // player's stored answer by text, not by card
                                            // position. On a match, the marker "vacio" is stored
                                            // and onAnswerSelected handles this card. On a miss,
                                            // the picked text is stored, highlightChoice marks
                                            // this card, and the chain below colours the first
                                            // player's card.
                                            if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                                // On a match, answersSecond receives the literal
                                                // "vacio", not the answer text. Code reading
                                                // answersSecond has to treat that string as "same as
                                                // the first player". An answer whose own text is
                                                // exactly "vacio" could not be told apart from a
                                                // match.
                                                answersSecond.add(new Answer("vacio"));
                                                onAnswerSelected(cardOptionOne, label2);
                                            } else {
                                                answersSecond.add(new Answer(questions.get(questionIndex).answer1));
                                                highlightChoice(cardOptionOne, label2);
                                                // The outer check has already ruled out answer1, so
                                                // only the other three are tested. The order of this
                                                // chain matters only when two answers of one
                                                // question have identical text; in that case the
                                                // first one tested gets the #97df4c background and
                                                // white text. If the stored text equals none of the
                                                // four, no card turns green.
                                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                                    cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label3.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                                    cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label4.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                                    cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label5.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Reached when interstitialAd.a() returns false. Same answer handling
                            // as the callback above, but run during this tap with the counter
                            // already reset to 0.
                            attemptCount = 0;
                            if (!questionReady) {
                                if (questionIndex == (questions.size() - 1)) {
                                    answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer1));
                                    startQuestions();
                                } else {
                                    answersFirst.add(new Answer(questions.get(questionIndex).answer1));
                                    nextQuestion();
                                }
                            } else {
                                if (questionIndex == (questions.size())) {
                                    showResults();
                                } else {
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                        answersSecond.add(new Answer("vacio"));
                                        onAnswerSelected(cardOptionOne, label2);
                                    } else {
                                        answersSecond.add(new Answer(questions.get(questionIndex).answer1));
                                        highlightChoice(cardOptionOne, label2);
                                        if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                            cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label3.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                            cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label4.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                            cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label5.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Below 3, the counter is replaced by AdUtils.add(attemptCount, 1) and the
                        // tap is handled at once.
                        attemptCount = AdUtils.add(attemptCount, 1);
                        if (!questionReady) {
                            if (questionIndex == (questions.size() - 1)) {
                                answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer1));
                                startQuestions();
                            } else {
                                answersFirst.add(new Answer(questions.get(questionIndex).answer1));
                                nextQuestion();
                            }
                        } else {
                            if (questionIndex == (questions.size())) {
                                showResults();
                            } else {
                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                    answersSecond.add(new Answer("vacio"));
                                    onAnswerSelected(cardOptionOne, label2);
                                } else {
                                    answersSecond.add(new Answer(questions.get(questionIndex).answer1));
                                    highlightChoice(cardOptionOne, label2);
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                        cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label3.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                        cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label4.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                        cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label5.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Offline, the tap is dropped entirely. Nothing is recorded in answersFirst or
                    // answersSecond, so the player has to tap again once connected.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Same flow as car1, with answer2, rep2 and car2 as the picked option.
        cardOptionTwo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al seleccionar una respuesta
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 3) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a() {
                                @Override
                                public void a() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    if (!questionReady) {
                                        if (questionIndex == (questions.size() - 1)) {
                                            answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer2));
                                            startQuestions();
                                        } else {
                                            answersFirst.add(new Answer(questions.get(questionIndex).answer2));
                                            nextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == (questions.size())) {
                                            showResults();
                                        } else {
                                            if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                                answersSecond.add(new Answer("vacio"));
                                                onAnswerSelected(cardOptionTwo, label3);
                                            } else {
                                                answersSecond.add(new Answer(questions.get(questionIndex).answer2));
                                                highlightChoice(cardOptionTwo, label3);
                                                // answer2 has been excluded, so the chain tests
                                                // answer1, answer3 and answer4 in that order.
                                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                                    cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label2.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                                    cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label4.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                                    cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label5.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            attemptCount = 0;
                            if (!questionReady) {
                                if (questionIndex == (questions.size() - 1)) {
                                    answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer2));
                                    startQuestions();
                                } else {
                                    answersFirst.add(new Answer(questions.get(questionIndex).answer2));
                                    nextQuestion();
                                }
                            } else {
                                if (questionIndex == (questions.size())) {
                                    showResults();
                                } else {
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                        answersSecond.add(new Answer("vacio"));
                                        onAnswerSelected(cardOptionTwo, label3);
                                    } else {
                                        answersSecond.add(new Answer(questions.get(questionIndex).answer2));
                                        highlightChoice(cardOptionTwo, label3);
                                        if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                            cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label2.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                            cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label4.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                            cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label5.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        attemptCount = AdUtils.add(attemptCount, 1);
                        if (!questionReady) {
                            if (questionIndex == (questions.size() - 1)) {
                                answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer2));
                                startQuestions();
                            } else {
                                answersFirst.add(new Answer(questions.get(questionIndex).answer2));
                                nextQuestion();
                            }
                        } else {
                            if (questionIndex == (questions.size())) {
                                showResults();
                            } else {
                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                    answersSecond.add(new Answer("vacio"));
                                    onAnswerSelected(cardOptionTwo, label3);
                                } else {
                                    answersSecond.add(new Answer(questions.get(questionIndex).answer2));
                                    highlightChoice(cardOptionTwo, label3);
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                        cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label2.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                        cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label4.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                        cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label5.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Same flow as car1, with answer3, rep3 and car3 as the picked option.
        cardOptionThree.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al seleccionar una respuesta
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 3) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a() {
                                @Override
                                public void a() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    if (!questionReady) {
                                        if (questionIndex == (questions.size() - 1)) {
                                            answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer3));
                                            startQuestions();
                                        } else {
                                            answersFirst.add(new Answer(questions.get(questionIndex).answer3));
                                            nextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == (questions.size())) {
                                            showResults();
                                        } else {
                                            if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                                answersSecond.add(new Answer("vacio"));
                                                onAnswerSelected(cardOptionThree, label4);
                                            } else {
                                                answersSecond.add(new Answer(questions.get(questionIndex).answer3));
                                                highlightChoice(cardOptionThree, label4);
                                                // This chain tests answer2 before answer1, then
                                                // answer4. The order differs from the other cards
                                                // and only matters when two answers share the same
                                                // text.
                                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                                    cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label3.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                                    cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label2.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                                    cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label5.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            attemptCount = 0;
                            if (!questionReady) {
                                if (questionIndex == (questions.size() - 1)) {
                                    answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer3));
                                    startQuestions();
                                } else {
                                    answersFirst.add(new Answer(questions.get(questionIndex).answer3));
                                    nextQuestion();
                                }
                            } else {
                                if (questionIndex == (questions.size())) {
                                    showResults();
                                } else {
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                        answersSecond.add(new Answer("vacio"));
                                        onAnswerSelected(cardOptionThree, label4);
                                    } else {
                                        answersSecond.add(new Answer(questions.get(questionIndex).answer3));
                                        highlightChoice(cardOptionThree, label4);
                                        if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                            cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label3.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                            cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label2.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                            cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label5.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        attemptCount = AdUtils.add(attemptCount, 1);
                        if (!questionReady) {
                            if (questionIndex == (questions.size() - 1)) {
                                answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer3));
                                startQuestions();
                            } else {
                                answersFirst.add(new Answer(questions.get(questionIndex).answer3));
                                nextQuestion();
                            }
                        } else {
                            if (questionIndex == (questions.size())) {
                                showResults();
                            } else {
                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                    answersSecond.add(new Answer("vacio"));
                                    onAnswerSelected(cardOptionThree, label4);
                                } else {
                                    answersSecond.add(new Answer(questions.get(questionIndex).answer3));
                                    highlightChoice(cardOptionThree, label4);
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                        cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label3.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                        cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label2.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                        cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label5.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Same flow as car1, with answer4, rep4 and car4 as the picked option.
        cardOptionFour.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al seleccionar una respuesta
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 3) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a() {
                                @Override
                                public void a() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    if (!questionReady) {
                                        if (questionIndex == (questions.size() - 1)) {
                                            answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer4));
                                            startQuestions();
                                        } else {
                                            answersFirst.add(new Answer(questions.get(questionIndex).answer4));
                                            nextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == (questions.size())) {
                                            showResults();
                                        } else {
                                            if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                                answersSecond.add(new Answer("vacio"));
                                                onAnswerSelected(cardOptionFour, label5);
                                            } else {
                                                answersSecond.add(new Answer(questions.get(questionIndex).answer4));
                                                highlightChoice(cardOptionFour, label5);
                                                // This chain tests answer2, answer3 and then
                                                // answer1. With duplicate answer texts, a different
                                                // card could be marked than in the car1 handler.
                                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                                    cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label3.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                                    cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label4.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                                    cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    label2.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            attemptCount = 0;
                            if (!questionReady) {
                                if (questionIndex == (questions.size() - 1)) {
                                    answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer4));
                                    startQuestions();
                                } else {
                                    answersFirst.add(new Answer(questions.get(questionIndex).answer4));
                                    nextQuestion();
                                }
                            } else {
                                if (questionIndex == (questions.size())) {
                                    showResults();
                                } else {
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                        answersSecond.add(new Answer("vacio"));
                                        onAnswerSelected(cardOptionFour, label5);
                                    } else {
                                        answersSecond.add(new Answer(questions.get(questionIndex).answer4));
                                        highlightChoice(cardOptionFour, label5);
                                        if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                            cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label3.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                            cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label4.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                            cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            label2.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        attemptCount = AdUtils.add(attemptCount, 1);
                        if (!questionReady) {
                            if (questionIndex == (questions.size() - 1)) {
                                answersFirst.add(new Answer(((Question) AdUtils.getFromEnd(questions, -1)).answer4));
                                startQuestions();
                            } else {
                                answersFirst.add(new Answer(questions.get(questionIndex).answer4));
                                nextQuestion();
                            }
                        } else {
                            if (questionIndex == (questions.size())) {
                                showResults();
                            } else {
                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                    answersSecond.add(new Answer("vacio"));
                                    onAnswerSelected(cardOptionFour, label5);
                                } else {
                                    answersSecond.add(new Answer(questions.get(questionIndex).answer4));
                                    highlightChoice(cardOptionFour, label5);
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                        cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label3.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                        cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label4.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                        cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        label2.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        //Fases de niveles
        layoutFirst = findViewById(R.id.linear_nivelesfase1);
        layoutSecond = findViewById(R.id.linear_nivelesfase2);
        layoutThird = findViewById(R.id.linear_nivelesfase3);
        // imageShare is bound to img_anteriorfaselvls and steps the phases back. imageSettings is
        // bound to img_siguientefaselvls and steps them forward.
        imageShare = findViewById(R.id.img_anteriorfaselvls);
        imageSettings = findViewById(R.id.img_siguientefaselvls);

        // Moves forward one phase per tap: linear_nivelesfase1 to 2, or 2 to 3. On phase 3 nothing
        // changes, yet the tap still advances or resets attemptCount.
        imageSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al pasar a la fase siguiente
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a() {
                                @Override
                                public void a() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    // Phase 1 is checked before phase 2, so one tap moves exactly
                                    // one step even though both branches set visibility. If all
                                    // three phases are hidden, neither branch runs.
                                    if (layoutFirst.getVisibility() == View.VISIBLE) {
                                        layoutFirst.setVisibility(View.GONE);
                                        layoutSecond.setVisibility(View.VISIBLE);
                                        layoutThird.setVisibility(View.GONE);
                                    } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                                        layoutFirst.setVisibility(View.GONE);
                                        layoutSecond.setVisibility(View.GONE);
                                        layoutThird.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } else {
                            // Reached when interstitialAd.a() returns false. The counter is reset
                            // and the phase moves during this tap.
                            attemptCount = 0;
                            if (layoutFirst.getVisibility() == View.VISIBLE) {
                                layoutFirst.setVisibility(View.GONE);
                                layoutSecond.setVisibility(View.VISIBLE);
                                layoutThird.setVisibility(View.GONE);
                            } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                                layoutFirst.setVisibility(View.GONE);
                                layoutSecond.setVisibility(View.GONE);
                                layoutThird.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Below 2, the counter is replaced by AdUtils.add(attemptCount, 1) and the
                        // phase moves immediately.
                        attemptCount = AdUtils.add(attemptCount, 1);
                        if (layoutFirst.getVisibility() == View.VISIBLE) {
                            layoutFirst.setVisibility(View.GONE);
                            layoutSecond.setVisibility(View.VISIBLE);
                            layoutThird.setVisibility(View.GONE);
                        } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                            layoutFirst.setVisibility(View.GONE);
                            layoutSecond.setVisibility(View.GONE);
                            layoutThird.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Offline, the phase stays where it is. The toast appears at most once per
                    // 2000 ms across all buttons.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Moves back one phase per tap: 2 to 1, or 3 to 2. On phase 1 nothing changes, though
        // attemptCount is still advanced or reset.
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(getApplicationContext().CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al volver a la fase anterior
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a() {
                                @Override
                                public void a() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    // Phase 2 is checked before phase 3, so a tap from phase 3
                                    // stops at phase 2 and does not continue to phase 1.
                                    if (layoutSecond.getVisibility() == View.VISIBLE) {
                                        layoutFirst.setVisibility(View.VISIBLE);
                                        layoutSecond.setVisibility(View.GONE);
                                        layoutThird.setVisibility(View.GONE);
                                    } else if (layoutThird.getVisibility() == View.VISIBLE) {
                                        layoutFirst.setVisibility(View.GONE);
                                        layoutSecond.setVisibility(View.VISIBLE);
                                        layoutThird.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            // Reached when interstitialAd.a() returns false. Same backward step,
                            // applied immediately.
                            attemptCount = 0;
                            if (layoutSecond.getVisibility() == View.VISIBLE) {
                                layoutFirst.setVisibility(View.VISIBLE);
                                layoutSecond.setVisibility(View.GONE);
                                layoutThird.setVisibility(View.GONE);
                            } else if (layoutThird.getVisibility() == View.VISIBLE) {
                                layoutFirst.setVisibility(View.GONE);
                                layoutSecond.setVisibility(View.VISIBLE);
                                layoutThird.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Below 2, the counter is replaced by AdUtils.add(attemptCount, 1) and the
                        // phase steps back at once.
                        attemptCount = AdUtils.add(attemptCount, 1);
                        if (layoutSecond.getVisibility() == View.VISIBLE) {
                            layoutFirst.setVisibility(View.VISIBLE);
                            layoutSecond.setVisibility(View.GONE);
                            layoutThird.setVisibility(View.GONE);
                        } else if (layoutThird.getVisibility() == View.VISIBLE) {
                            layoutFirst.setVisibility(View.GONE);
                            layoutSecond.setVisibility(View.VISIBLE);
                            layoutThird.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
    }
}
