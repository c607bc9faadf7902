package com.lorreza;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Answer;
import app.content.ListItem;
import app.content.Question;
import app.content.ResultsAdapter;
import app.core.ads.util.AdUtils;

import c.d.b.a.e.a_2;
import c.d.b.a.e.g;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Game screen. This part builds the end-of-level results dialog. Every path that continues the
 * game starts MainActivity again and passes the level, both names and both progress strings as
 * extras.
 */
public class MainActivity extends AppCompatActivity {

    public CardView cardLevelOne;
    public CardView cardLevelTwo;
    public CardView cardLevelThree;
    public CardView cardLevelFour;
    public CardView cardLevelFive;
    public CardView cardLevelSix;
    public CardView cardLevelSeven;
    public CardView cardLevelEight;
    public CardView cardLevelNine;
    public CardView cardLevelTen;
    public CardView cardLevelEleven;
    public CardView cardLevelTwelve;
    public CardView cardLevelThirteen;
    public CardView cardLevelFourteen;
    public CardView cardLevelFifteen;

    public TextView textLevelOne;
    public TextView textLevelTwo;
    public TextView textLevelThree;
    public TextView textLevelFour;
    public TextView textLevelFive;
    public TextView textLevelSix;
    public TextView textLevelSeven;
    public TextView textLevelEight;
    public TextView textLevelNine;
    public TextView textLevelTen;
    public TextView textLevelEleven;
    public TextView textLevelTwelve;
    public TextView textLevelThirteen;
    public TextView textLevelFourteen;
    public TextView textLevelFifteen;

    public ImageView imageSettings;
    public ImageView imageShare;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView imageFour;
    public ImageView imageFive;
    public ImageView imageSix;
    public ImageView imageSeven;
    public ImageView imageEight;
    public ImageView imageNine;
    public ImageView imageTen;
    public ImageView imageEleven;
    public ImageView imageTwelve;
    public ImageView imageThirteen;
    public ImageView imageFourteen;
    public ImageView imageFifteen;

    public EditText editFirst;
    public EditText editSecond;

    public TextView levelText;
    public TextView messageText;
    public TextView headerText;
    public TextView subtitleText;
    public TextView countText;
    public TextView hintText;
    public TextView questionText;
    public TextView answerText;

    public CardView cardContinue;
    public CardView cardResults;
    public CardView cardOptionOne;
    public CardView cardOptionTwo;
    public CardView cardOptionThree;
    public CardView cardOptionFour;

    public LinearLayout layoutMain;
    public LinearLayout layoutFirst;
    public LinearLayout layoutSecond;
    public LinearLayout layoutThird;
    public LinearLayout layoutLevels;
    public LinearLayout layoutResults;
    public LinearLayout contentLayout;
    /**
     * Used only on a connected tap once attemptCount has reached 2. It must be set before then.
     */
    public g interstitialAd;


    /**
     * showResults reads questions, answersFirst and answersSecond together by index. Both answer
     * lists need at least as many entries as questions.
     */
    public List<Question> questions;
    public List<Answer> answersFirst;
    public List<Answer> answersSecond;
    public List<ListItem> items;

    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    public LayoutInflater layoutInflater;
    public View toastView;

    /**
     * correctCount and selectedCount are the two tallies shown in the dialog and the two inputs to
     * the percentage.
     */
    public int correctCount = 0;
    public int selectedCount = 0;
    public int answeredCount = 0;
    public int questionIndex = 0;
    /**
     * Set to nextLevel when a progress string already holds that level's digit. Nothing in this
     * part resets it.
     */
    public int matchedLevel = 0;
    /**
     * These are scan bounds for painted1 and painted2. Each must stay at or below its string's
     * length, or charAt throws StringIndexOutOfBoundsException.
     */
    public int painted1Length = 0;
    public int painted2Length = 0;
    /**
     * Starts at 1, so the first continue targets level 2.
     */
    public int level = 1;
    public int clickCount = 0;

    /**
     * Counts connected taps on the dialog buttons since the last reset. Offline taps leave it
     * unchanged. It goes 0, 1, 2, and the third connected tap resets it to 0, so the
     * interstitialAd branch is reached at most once every three taps.
     */
    public Integer attemptCount = 0;
    public boolean questionReady = false;
    /**
     * Keeps repeated offline taps from stacking toasts. It is false for 2000 ms after each toast.
     */
    public boolean toastAllowed = true;

    /**
     * Digit strings recording levels reached through the continue button. painted1 holds levels
     * 2–9 as the digit itself. painted2 holds levels 10–15 as nextLevel % 10 + 1, so 10 is '1' and
     * 15 is '6'. The initial "0" never matches, because no searched digit is '0'.
     */
    public String painted1 = "0";
    public String painted2 = "0";
    public String name1;
    public String name2;
    /**
     * Compared only against "invertir" here. Any other value, including this default, takes the
     * non-"invertir" branches.
     */
    public String mode = "inicio";
    public String sentinelFalse = "false";

    public Handler uiHandler = new Handler();
    public Thread progressThread;
    public double percentage = 0.0;

    /**
     * Shows the results dialog. A percentage animation runs first, then the per-question list
     * appears. Three buttons replay the level, continue, or return to the main layout. questions,
     * both answer lists, interstitialAd and the layout fields must be set before this is called.
     */
    @SuppressLint("SetTextI18n")
    public void showResults() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog);
        // Dims what is behind the dialog to 90%. This is set through the window attributes before
        // the dialog is shown.
        dialog.getWindow().getAttributes().dimAmount = 0.9f;

        final ProgressBar progressBar = dialog.findViewById(R.id.pb_circle);
        final LinearLayout layoutPercent = dialog.findViewById(R.id.linear_porcentaje);
        final LinearLayout layoutResultsScroll = dialog.findViewById(R.id.linear_resultados);
        // The percentage panel shows first. The delayed runnable further down swaps it for the
        // results list.
        layoutPercent.setVisibility(View.VISIBLE);
        layoutResultsScroll.setVisibility(View.GONE);

        // One row per question, numbered from 1. Question i pairs with answersFirst i and
        // answersSecond i. An empty question list gives an empty results list.
        items = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            items.add(new ListItem(
                    questions.get(i).text,
                    answersFirst.get(i).text,
                    answersSecond.get(i).text,
                    i + 1));
        }

        ResultsAdapter adapter = new ResultsAdapter(items, MainActivity.this, new ResultsAdapter.ResultClickListener() {
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.listRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        recyclerView.setAdapter(adapter);

        final TextView percentText = dialog.findViewById(R.id.txt_dialog_progress_percent);
        final TextView winLabel = dialog.findViewById(R.id.txt_numbien);
        final TextView loseLabel = dialog.findViewById(R.id.txt_nummal);
        final TextView nameText = dialog.findViewById(R.id.txt_nombre);

        // Shows name1 in "invertir" mode and name2 otherwise.
        nameText.setText(mode.equals("invertir") ? name1 : name2);
        CardView cardNext = dialog.findViewById(R.id.car_next);
        CardView cardList = dialog.findViewById(R.id.car_list);
        CardView cardReset = dialog.findViewById(R.id.car_reset);

        // Replay starts the same level again with next "false" and verificar always "invertir".
        // The names are swapped in the extras only when the current mode is "invertir". It needs a
        // connection; offline it only shows the throttled toast.
        cardReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is read again on every tap rather than cached, because the network
                // can change while the dialog stays open.
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                // The toast view is inflated on every tap, even when online. Only the offline
                // branch uses it.
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                // getActiveNetworkInfo() returns null when there is no active network, so the null
                // check must come first.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Reached on the third connected tap, after the two taps before it raised the
                    // counter to 2.
                    if (attemptCount >= 2) {
                        // When a() returns true, f() runs and navigation moves into the a_2
                        // callback passed to c(). Nothing starts until that callback's a() is
                        // invoked. Otherwise the else branch does the same navigation at once,
                        // without the ad calls.
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a_2() {
                                @Override
                                public void a() {
                                    ((AdUtils) null).loadAd(interstitialAd);
                                    // The reset comes before putExtra("key", attemptCount), so the
                                    // new screen receives 0.
                                    attemptCount = 0;

                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    if (mode.equals("invertir")) {
                                        intent.putExtra("next", "false");
                                        intent.putExtra("nivel", level);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("verificar", "invertir");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("nombre2", name1);
                                    } else {
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "false");
                                        intent.putExtra("nivel", level);
                                        intent.putExtra("verificar", "invertir");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                    }
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    // Turns off the enter and exit animation for the relaunch.
                                    overridePendingTransition(0, 0);
                                }
                            });
                        } else {
                            // Same order as in the callback: reset first, then the extras carry 0.
                            attemptCount = 0;

                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                            if (mode.equals("invertir")) {
                                intent.putExtra("key", attemptCount);
                                intent.putExtra("next", "false");
                                intent.putExtra("nivel", level);
                                intent.putExtra("verificar", "invertir");
                                intent.putExtra("nombre1", name2);
                                intent.putExtra("nombre2", name1);
                            } else {
                                intent.putExtra("key", attemptCount);
                                intent.putExtra("next", "false");
                                intent.putExtra("nivel", level);
                                intent.putExtra("verificar", "invertir");
                                intent.putExtra("nombre1", name1);
                                intent.putExtra("nombre2", name2);
                            }
                            intent.putExtra("pintado", painted1);
                            intent.putExtra("pintado2", painted2);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        // Below 2 the tap only counts up. The key extra below carries the
                        // increased count.
                        attemptCount = ((AdUtils) null).increment(attemptCount, 1);

                        Intent intent = new Intent(MainActivity.this, MainActivity.class);

                        if (mode.equals("invertir")) {
                            intent.putExtra("key", attemptCount);
                            intent.putExtra("next", "false");
                            intent.putExtra("nivel", level);
                            intent.putExtra("verificar", "invertir");
                            intent.putExtra("nombre1", name2);
                            intent.putExtra("nombre2", name1);
                        } else {
                            intent.putExtra("key", attemptCount);
                            intent.putExtra("next", "false");
                            intent.putExtra("nivel", level);
                            intent.putExtra("verificar", "invertir");
                            intent.putExtra("nombre1", name1);
                            intent.putExtra("nombre2", name2);
                        }

                        intent.putExtra("pintado", painted1);
                        intent.putExtra("pintado2", painted2);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                } else {
                    // While toastAllowed is false, further offline taps do nothing. The posted
                    // runnable sets it back 2000 ms later on the thread that created the Handler.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        toastAllowed = false;
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        // Continue moves to level + 1 with next "true" and sends no verificar extra. It uses the
        // same ad counter and offline toast as the replay button.
        cardNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a_2() {
                                @Override
                                public void a() {
                                    ((AdUtils) null).loadAd(interstitialAd);
                                    attemptCount = 0;

                                    // Three ranges. 10–15 use painted2 with the digit nextLevel %
                                    // 10 + 1; for example, level 9 gives nextLevel 10 and '1'.
                                    // Anything above 15 does nothing. Below 10 uses painted1 with
                                    // the level's own digit. The 10–15 test must stay before the
                                    // >= 10 test, which would otherwise catch 10–15 too.
                                    int nextLevel = level + 1;
                                    // The largest value here is 15 % 10 + 1 = 6, a single
                                    // character, so charAt(0) is the whole value.
                                    if (nextLevel >= 10 && nextLevel <= 15) {
                                        int textLevel = nextLevel % 10 + 1;
                                        char nextText = String.valueOf(textLevel).charAt(0);

                                        if (mode.equals("invertir")) {
                                            // Scans the first painted2Length characters. A hit
                                            // means this level is already recorded.
                                            for (int i = 0; i < painted2Length; i++) {
                                                if (painted2.charAt(i) == nextText) {
                                                    matchedLevel = nextLevel;
                                                    break;
                                                }
                                            }
                                            // The digit is appended only when absent, so each
                                            // level appears at most once. The other progress
                                            // string passes through unchanged.
                                            if (matchedLevel != nextLevel) {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                // In "invertir" mode the names are passed swapped,
                                                // so nombre1 becomes name2.
                                                intent.putExtra("nombre1", name2);
                                                intent.putExtra("nombre2", name1);
                                                intent.putExtra("pintado", painted1);
                                                // Appends the digit as text. For example, painted2
                                                // "01" with nextLevel 12 becomes "013".
                                                intent.putExtra("pintado2", painted2 + String.valueOf(textLevel));
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name2);
                                                intent.putExtra("nombre2", name1);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }
                                        } else {
                                            for (int i = 0; i < painted2Length; i++) {
                                                if (painted2.charAt(i) == nextText) {
                                                    matchedLevel = nextLevel;
                                                    break;
                                                }
                                            }
                                            if (matchedLevel != nextLevel) {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name1);
                                                intent.putExtra("nombre2", name2);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2 + String.valueOf(textLevel));
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name1);
                                                intent.putExtra("nombre2", name2);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }
                                        }
                                    } else if (nextLevel >= 10) {
                                        // Past level 15 the callback ends here, after the counter
                                        // reset. No activity starts and the dialog stays open.
                                        return;
                                    } else {
                                        // For nextLevel 2–9, the first character is the whole
                                        // number.
                                        char textChar = String.valueOf(nextLevel).charAt(0);
                                        if (mode.equals("invertir")) {
                                            for (int i = 0; i < painted1Length; i++) {
                                                if (painted1.charAt(i) == textChar) {
                                                    matchedLevel = nextLevel;
                                                    break;
                                                }
                                            }
                                            if (matchedLevel != nextLevel) {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name2);
                                                intent.putExtra("nombre2", name1);
                                                intent.putExtra("pintado2", painted2);
                                                // Appends to painted1. For example, "02" with
                                                // nextLevel 5 becomes "025".
                                                intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name2);
                                                intent.putExtra("nombre2", name1);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }
                                        } else {
                                            for (int i = 0; i < painted1Length; i++) {
                                                if (painted1.charAt(i) == textChar) {
                                                    matchedLevel = nextLevel;
                                                    break;
                                                }
                                            }
                                            if (matchedLevel != nextLevel) {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name1);
                                                intent.putExtra("nombre2", name2);
                                                intent.putExtra("pintado2", painted2);
                                                intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name1);
                                                intent.putExtra("nombre2", name2);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Same ranges, lookups and append rules as in the callback above. Only
                            // the counter handling differs.
                            attemptCount = 0;

                            int nextLevel = level + 1;
                            if (nextLevel >= 10 && nextLevel <= 15) {
                                int nextChar = nextLevel % 10 + 1;
                                char nextText = String.valueOf(nextChar).charAt(0);

                                if (mode.equals("invertir")) {
                                    for (int i = 0; i < painted2Length; i++) {
                                        if (painted2.charAt(i) == nextText) {
                                            matchedLevel = nextLevel;
                                            break;
                                        }
                                    }
                                    if (matchedLevel != nextLevel) {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("nombre2", name1);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2 + String.valueOf(nextChar));
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("nombre2", name1);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                } else {
                                    for (int i = 0; i < painted2Length; i++) {
                                        if (painted2.charAt(i) == nextText) {
                                            matchedLevel = nextLevel;
                                            break;
                                        }
                                    }
                                    if (matchedLevel != nextLevel) {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2 + String.valueOf(nextChar));
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                }
                            } else if (nextLevel >= 10) {
                                // Past level 15 nothing navigates. attemptCount has already been
                                // reset to 0, and the dialog stays open.
                                return;
                            } else {
                                char nextText = String.valueOf(nextLevel).charAt(0);
                                if (mode.equals("invertir")) {
                                    for (int i = 0; i < painted1Length; i++) {
                                        if (painted1.charAt(i) == nextText) {
                                            matchedLevel = nextLevel;
                                            break;
                                        }
                                    }
                                    if (matchedLevel != nextLevel) {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("nombre2", name1);
                                        intent.putExtra("pintado2", painted2);
                                        intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("nombre2", name1);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                } else {
                                    for (int i = 0; i < painted1Length; i++) {
                                        if (painted1.charAt(i) == nextText) {
                                            matchedLevel = nextLevel;
                                            break;
                                        }
                                    }
                                    if (matchedLevel != nextLevel) {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                        intent.putExtra("pintado2", painted2);
                                        intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                }
                            }
                        }
                    } else {
                        // The counter increments first, so every key extra below carries the new
                        // value.
                        attemptCount = ((AdUtils) null).increment(attemptCount, 1);

                        int nextLevel = level + 1;
                        if (nextLevel >= 10 && nextLevel <= 15) {
                            int nextChar = nextLevel % 10 + 1;
                            char nextText = String.valueOf(nextChar).charAt(0);

                            if (mode.equals("invertir")) {
                                for (int i = 0; i < painted2Length; i++) {
                                    if (painted2.charAt(i) == nextText) {
                                        matchedLevel = nextLevel;
                                        break;
                                    }
                                }
                                if (matchedLevel != nextLevel) {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre1", name2);
                                    intent.putExtra("nombre2", name1);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2 + String.valueOf(nextChar));
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name2);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name1);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            } else {
                                for (int i = 0; i < painted2Length; i++) {
                                    if (painted2.charAt(i) == nextText) {
                                        matchedLevel = nextLevel;
                                        break;
                                    }
                                }
                                if (matchedLevel != nextLevel) {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name1);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name2);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2 + String.valueOf(nextChar));
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name1);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name2);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            }
                        } else if (nextLevel >= 10) {
                            // Past level 15 the tap still counts toward attemptCount, but nothing
                            // navigates.
                            return;
                        } else {
                            char nextText = String.valueOf(nextLevel).charAt(0);
                            if (mode.equals("invertir")) {
                                for (int i = 0; i < painted1Length; i++) {
                                    if (painted1.charAt(i) == nextText) {
                                        matchedLevel = nextLevel;
                                        break;
                                    }
                                }
                                if (matchedLevel != nextLevel) {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name2);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name1);
                                    intent.putExtra("pintado2", painted2);
                                    intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name2);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name1);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            } else {
                                for (int i = 0; i < painted1Length; i++) {
                                    if (painted1.charAt(i) == nextText) {
                                        matchedLevel = nextLevel;
                                        break;
                                    }
                                }
                                if (matchedLevel != nextLevel) {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name1);
                                    intent.putExtra("nombre2", name2);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("pintado2", painted2);
                                    intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name1);
                                    intent.putExtra("nombre2", name2);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            }
                        }
                    }
                } else {
                    // Same 2000 ms toast gate as the replay button.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        toastAllowed = false;
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        // Returns to the main layout without starting a new activity. It shows layoutMain, hides
        // levels, results and content, and dismisses the dialog. It is the only button here that
        // dismisses the dialog. It still needs a connection and still counts toward the ad cycle.
        cardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.a()) {
                            interstitialAd.f();
                            interstitialAd.c(new a_2() {
                                @Override
                                public void a() {
                                    ((AdUtils) null).loadAd(interstitialAd);
                                    // Reset before the layout change, the same as the other two
                                    // buttons.
                                    attemptCount = 0;

                                    layoutMain.setVisibility(View.VISIBLE);
                                    layoutLevels.setVisibility(View.GONE);
                                    layoutResults.setVisibility(View.GONE);
                                    contentLayout.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            attemptCount = 0;
                            layoutMain.setVisibility(View.VISIBLE);
                            layoutLevels.setVisibility(View.GONE);
                            layoutResults.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    } else {
                        attemptCount = ((AdUtils) null).increment(attemptCount, 1);

                        layoutMain.setVisibility(View.VISIBLE);
                        layoutLevels.setVisibility(View.GONE);
                        layoutResults.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                } else {
                    // Same 2000 ms toast gate as the other two buttons.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        toastAllowed = false;
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        winLabel.setText(String.valueOf(correctCount));
        loseLabel.setText(String.valueOf(selectedCount));

        // The share of correctCount over both tallies. For example, 7 and 3 give 7 / 10 = 0.7, a
        // percentage of 70.0, and progressValue 70. If both are 0, the division is 0.0 / 0.0 =
        // NaN, and Math.round(NaN) returns 0, so progressValue and the delay below stay usable.
        int progressMax = correctCount;
        double ratio = (double) progressMax / (double) (progressMax + selectedCount);
        // Kept in a field as well as in the rounded local value.
        percentage = ratio * 100.0;
        final int progressValue = (int) Math.round(percentage);

        // MainScoreAnimator runs on a separate thread, not the UI thread. A new thread starts on
        // each call.
        progressThread = new Thread(new MainScoreAnimator(MainActivity.this, progressValue, percentText, progressBar));
        progressThread.start();

        // The swap delay is 20 ms per percentage point plus 500 ms. 70 gives 1900 ms, 0 gives 500
        // ms, and 100 gives 2500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutPercent.setVisibility(View.GONE);
                layoutResultsScroll.setVisibility(View.VISIBLE);
            }
        }, progressValue * 20 + 500);

        dialog.show();
        // Not cancelable, so neither back presses nor outside taps close the dialog. The three
        // buttons above are the only way out.
        dialog.setCancelable(false);
        // A transparent window background, so only the dialog layout's own background shows.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


}
