/*
 * Runs a two-player custom quiz inside one activity by switching the visibility of four layouts: a
 * question-entry form, a names form, an instructions screen and the question screen. In the first
 * round one player picks an answer for each entered question and the picks are stored in order. In
 * the second round the other player taps an answer for each question; the tap is graded against
 * the stored pick and the outcome is logged for a results dialog. The dialog relaunches this
 * activity for a rematch (same questions, roles swapped under the "invertir" mode) or a fresh
 * game, or goes home, passing state through intent extras. Every click handler and the back key
 * first checks connectivity, shows a throttled custom toast when offline, and otherwise counts
 * clicks in adClickCount; every few clicks it shows an interstitial ad and defers its real work to
 * the ad's close callback.
 */
package com.lorreza;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ads.util.AdUtils;
import app.content.Answer;
import app.content.Question;
import app.content.ResultsAdapter;
import app.content.ListItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * All game state lives in public fields that the anonymous listeners below read and change. Every
 * listener and every posted Runnable runs on the main thread, so these fields are never touched by
 * two steps at the same time.
 */
public class MainCustomQuestion extends AppCompatActivity {

    /**
     * Read again at the start of each click and on back, so each decision uses the network state
     * at that moment rather than a value cached at creation.
     */
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    public LayoutInflater layoutInflater;
    /**
     * Inflated again from R.layout.toast on every click, even when online. It is only used as the
     * body of the offline toast.
     */
    public View toastView;
    /**
     * Throttle for the offline toast. It is cleared when a toast is shown and set again by a task
     * posted 2000 ms later, so rapid taps while offline give at most one toast per two seconds.
     */
    public boolean canShowToast = true;
    /**
     * Counts clicks since the last interstitial checkpoint. Most handlers show an ad once it
     * reaches 2; the first three answer cards wait for 3. It is sent to relaunched activities
     * under "key", so the count carries across screens and games.
     */
    public Integer adClickCount = 0;
    /**
     * passingState "false" means the incoming question lists must be rebuilt into questionItems.
     * gameMode "inicio" opens on the entry form. "invertir" opens on the instructions screen and
     * changes which stored name answers first.
     */
    public String passingState = "true", player1Name, player2Name, gameMode = "inicio";
    public CardView addCard, playCard, rulesOkCard, namesOkCard, answer1Card, answer2Card, answer3Card, answer4Card;
    /**
     * Only one of these four layouts is visible at a time; each handler hides the other three when
     * it shows one.
     */
    public LinearLayout namesLayout, addQuestionLayout, instructionsLayout, questionsLayout;
    public EditText questionInput, answer1Input, answer2Input, answer3Input, answer4Input, player1Input, player2Input;
    /**
     * Parallel lists: entry i of questions and of answers1 to answers4 together form one question,
     * and these lists are what a rematch receives. The next* lists seed a fresh game and each hold
     * one empty string, which becomes the placeholder at index 0.
     */
    public ArrayList<String> questions, answers1, answers2, answers3, answers4, nextQuestions, nextAnswers1, nextAnswers2, nextAnswers3, nextAnswers4;
    public ImageView addIcon, playIcon;
    public TextView questionCountText;

    /**
     * Shown in questionCountText. It counts only questions accepted in this activity instance and
     * restarts at 0 after each relaunch.
     */
    public int addedQuestionCount = 0;

    /**
     * False while the first player records picks. It becomes true inside startSecondRound's
     * delayed task, and from then on every answer tap is graded against those picks.
     */
    public boolean isSecondRound = false;
    /**
     * Holds the thread that runs CustomQuestionAnimator for the results dialog; a new one is
     * started each time the dialog is built.
     */
    public Thread progressThread;

    /**
     * Shared by every handler. Each ad checkpoint replaces its listener, so the work done on close
     * is whatever the last handler to show it set.
     */
    public InterstitialAd interstitialAd;

    /**
     * Created with the activity on the main thread, so it is bound to the UI looper. The delayed
     * steps in this class create their own Handler in the same way.
     */
    public Handler handler = new Handler();
    public TextView playerNameText, questionText, answer1Text, answer2Text, answer3Text, answer4Text, counterText, turnNameText;
    /**
     * questionItems holds the playable questions. playerAnswers gets one pick per question in
     * round one, and givenAnswers gets one entry per graded tap in round two. All three are read
     * at the same questionIndex.
     */
    public List<Question> questionItems;
    public List<Answer> playerAnswers, givenAnswers;
    public List<ListItem> resultItems;

    /**
     * Index into questionItems of the question on screen. Both rounds start it at 0 and walk
     * forward, which keeps playerAnswers and questionItems aligned.
     */
    public int questionIndex = 0;
    public int pendingCount = 0;
    /**
     * Holds the unrounded correct percentage; it is assigned inside the expression that computes
     * the rounded value for the dialog.
     */
    public double progressPercent = 0;
    /**
     * answeredCount drives the "answered/total" counter and is set to 0 whenever rulesOkCard opens
     * a round. correctCount and wrongCount only change in the second round, through markCorrect
     * and markIncorrect, and they feed the results percentage.
     */
    public int answeredCount = 0, correctCount = 0, wrongCount = 0;

    /**
     * Builds and shows the results dialog. It has one list row per question, the correct and wrong
     * counts, and an animated percentage that is replaced by the results list after a delay that
     * grows with the score. The dialog cannot be cancelled, so the player leaves it only through
     * one of its three buttons: rematch, fresh game, or home.
     */
    @SuppressLint("SetTextI18n")
    public void showResultsDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_customquestions);
        // requireNonNull fails at once if the dialog has no window, instead of failing later. A
        // dim amount of 0.90 darkens the activity strongly behind the dialog.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().dimAmount = 0.90f;

        final ProgressBar progressBar = (dialog).findViewById(R.id.pb_circle);
        final LinearLayout layoutProgress = (dialog).findViewById(R.id.linear_porcentaje);
        final LinearLayout layoutResults = (dialog).findViewById(R.id.linear_resultados);

        // Opens on the percentage view. The delayed task near the end of this method swaps it for
        // the results list.
        layoutProgress.setVisibility(View.VISIBLE);
        layoutResults.setVisibility(View.GONE);

        // Rebuilt from scratch on every call, so rows never pile up across games.
        resultItems = new ArrayList<>();

        // Reads index i from all three lists, so each must have at least questionItems.size()
        // entries. The last graded tap adds to givenAnswers before its markCorrect or
        // markIncorrect call schedules this dialog, so the counts match. Row numbers are 1-based:
        // three questions give rows 1, 2, 3. A correct guess puts the "vacio" marker in the third
        // position instead of a text.
        for (int i = 0; i < questionItems.size(); i++) {
            resultItems.add(new ListItem(questionItems.get(i).text, playerAnswers.get(i).text,
                    givenAnswers.get(i).text, i + 1));
        }

        // Passes an anonymous ResultClickListener that overrides nothing, so this activity adds no
        // row behaviour of its own.
        ResultsAdapter resultsAdapter = new ResultsAdapter(resultItems, this, new ResultsAdapter.ResultClickListener() {
        });

        RecyclerView recyclerViewResultados = (dialog).findViewById(R.id.listRecyclerView);
        // setHasFixedSize tells RecyclerView that adapter changes will not change its own size,
        // which lets it skip some layout passes.
        recyclerViewResultados.setHasFixedSize(true);
        recyclerViewResultados.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewResultados.setAdapter(resultsAdapter);

        // These views come from the dialog's layout, not the activity's, so they are looked up on
        // the dialog.
        final TextView txtPorcentaje = (dialog).findViewById(R.id.txt_dialog_progress_percent);
        final TextView txtBien = (dialog).findViewById(R.id.txt_numbien);
        final TextView txtMal = (dialog).findViewById(R.id.txt_nummal);
        final TextView txtNombre = (dialog).findViewById(R.id.txt_nombre);
        final CardView carReset = (dialog).findViewById(R.id.car_reset);
        final CardView carNext = (dialog).findViewById(R.id.car_next);
        final CardView carList = (dialog).findViewById(R.id.car_list);

        // Names the player who tapped in the second round: player1Name after a rematch
        // ("invertir") and player2Name in a first game. This is the same name rulesOkCard shows
        // for the second round.
        txtNombre.setText(gameMode.equals("invertir") ? player1Name : player2Name);

        // Rematch: relaunches this activity with verificar "invertir", pasando "false" and the
        // current question lists. onCreate then rebuilds the same questions and opens on the
        // instructions screen. Names go out swapped only when already in "invertir" mode. Example:
        // a first game has A answer and B guess; the rematch sends A,B and B answers; the next
        // rematch sends B,A and A answers again.
        carReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same prelude as every handler: refresh the connectivity state and inflate the
                // offline toast view before deciding what to do.
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                // Proceeds only when an active network exists and reports both connected and
                // available. Any other state goes to the throttled offline toast.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    Intent intent;
                    // Ad checkpoint: at 2 or more counted clicks an interstitial is due, shown
                    // only if already loaded.
                    if (adClickCount >= 2) {
                        // With an ad ready, the relaunch moves into onAdClosed. This listener
                        // replaces the one from onCreate, so it must reload the ad itself.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Starts loading the next interstitial and resets the count,
                                    // so the relaunched activity receives "key" 0 and starts
                                    // counting again.
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    Intent intent = new Intent(MainCustomQuestion.this, MainCustomQuestion.class);
                                    intent.putExtra("verificar", "invertir");
                                    // Same name rule as the shared path below: swap only when this
                                    // game already ran in "invertir" mode.
                                    if (gameMode.equals("invertir")) {
                                        intent.putExtra("nombre1", player2Name);
                                        intent.putExtra("nombre2", player1Name);
                                    } else {
                                        intent.putExtra("nombre1", player1Name);
                                        intent.putExtra("nombre2", player2Name);
                                    }
                                    // The lists put here carry the placeholder, if any, at index
                                    // 0, which the relaunched onCreate skips when rebuilding.
                                    intent.putExtra("pasando", "false");
                                    intent.putStringArrayListExtra("a_pregunta", questions);
                                    intent.putStringArrayListExtra("a_rp1", answers1);
                                    intent.putStringArrayListExtra("a_rp2", answers2);
                                    intent.putStringArrayListExtra("a_rp3", answers3);
                                    intent.putStringArrayListExtra("a_rp4", answers4);
                                    intent.putExtra("key", adClickCount);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            });
                            // Keeps the relaunch inside onAdClosed. The local intent is never
                            // assigned on this path, so the shared tail below cannot run here.
                            return;
                        } else {
                            // An ad is due but not loaded: skip it, reset the count and relaunch
                            // now instead of waiting.
                            adClickCount = 0;
                            intent = new Intent(MainCustomQuestion.this, MainCustomQuestion.class);
                            if (gameMode.equals("invertir")) {
                                intent.putExtra("verificar", "invertir");
                                intent.putExtra("nombre1", player2Name);
                                intent.putExtra("nombre2", player1Name);
                                intent.putExtra("pasando", "false");
                                // The shared tail below puts these same five lists again with the
                                // same values, so the later puts simply overwrite them.
                                intent.putStringArrayListExtra("a_pregunta", questions);
                                intent.putStringArrayListExtra("a_rp1", answers1);
                                intent.putStringArrayListExtra("a_rp2", answers2);
                                intent.putStringArrayListExtra("a_rp3", answers3);
                                intent.putStringArrayListExtra("a_rp4", answers4);
                                intent.putExtra("key", adClickCount);
                            } else {
                                // First-game names are sent unswapped. The question lists are
                                // attached by the shared tail after the if.
                                intent.putExtra("pasando", "false");
                                intent.putExtra("verificar", "invertir");
                                intent.putExtra("nombre1", player1Name);
                                intent.putExtra("nombre2", player2Name);
                                intent.putExtra("key", adClickCount);
                            }
                        }
                    } else {
                        // Below the checkpoint: count this click and send the new total, so a
                        // count of 1 becomes 2 and the next screen's first button can show an ad.
                        adClickCount++;
                        intent = new Intent(MainCustomQuestion.this, MainCustomQuestion.class);
                        if (gameMode.equals("invertir")) {
                            intent.putExtra("pasando", "false");
                            intent.putExtra("verificar", "invertir");
                            intent.putExtra("nombre1", player2Name);
                            intent.putExtra("nombre2", player1Name);
                            intent.putExtra("key", adClickCount);
                        } else {
                            intent.putExtra("key", adClickCount);
                            intent.putExtra("verificar", "invertir");
                            intent.putExtra("nombre1", player1Name);
                            intent.putExtra("nombre2", player2Name);
                            intent.putExtra("pasando", "false");
                        }
                    }
                    // Shared tail of the paths without an ad: attach the current question lists
                    // and relaunch.
                    intent.putStringArrayListExtra("a_pregunta", questions);
                    intent.putStringArrayListExtra("a_rp1", answers1);
                    intent.putStringArrayListExtra("a_rp2", answers2);
                    intent.putStringArrayListExtra("a_rp3", answers3);
                    intent.putStringArrayListExtra("a_rp4", answers4);
                    startActivity(intent);
                    // Zero animation resources turn off the enter and exit transitions, so the
                    // relaunch looks like a change of screen in place.
                    overridePendingTransition(0, 0);
                } else {
                    // Offline: show the custom toast only if none was shown in the last 2000 ms,
                    // then start that window again.
                    if (canShowToast) {
                        // A Toast built with new plus setView shows the inflated custom layout
                        // rather than a plain text message.
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        // A fresh Handler created here on the main thread brings canShowToast back
                        // after two seconds, ending the throttle window.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });

        // Fresh game: relaunches with pasando "true", the next* lists that hold only an empty
        // string, and no verificar or names. onCreate therefore falls back to "inicio", shows the
        // entry form and does not rebuild questionItems. New questions are then added to the lists
        // after that index-0 placeholder.
        carNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    Intent intent;
                    // Same checkpoint at 2 counted clicks as the rematch button.
                    if (adClickCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Reload and reset before relaunching, so the new activity
                                    // receives "key" 0.
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    Intent intent = new Intent(MainCustomQuestion.this, MainCustomQuestion.class);
                                    intent.putExtra("key", adClickCount);
                                    intent.putExtra("pasando", "true");
                                    // The next* lists are built in onCreate and never change, so
                                    // every fresh game starts from the same single placeholder
                                    // entry.
                                    intent.putStringArrayListExtra("a_pregunta", nextQuestions);
                                    intent.putStringArrayListExtra("a_rp1", nextAnswers1);
                                    intent.putStringArrayListExtra("a_rp2", nextAnswers2);
                                    intent.putStringArrayListExtra("a_rp3", nextAnswers3);
                                    intent.putStringArrayListExtra("a_rp4", nextAnswers4);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            });
                            // Same reason as in the rematch handler: the relaunch belongs to
                            // onAdClosed and the local intent is unassigned on this path.
                            return;
                        } else {
                            // Ad due but not ready: reset the count and go on without an ad.
                            adClickCount = 0;
                            intent = new Intent(MainCustomQuestion.this, MainCustomQuestion.class);
                            intent.putExtra("key", adClickCount);
                        }
                    } else {
                        // Unlike the rematch handler, the field is not incremented here. The new
                        // activity simply receives the count plus one, so a count of 1 is sent as
                        // 2.
                        intent = new Intent(MainCustomQuestion.this, MainCustomQuestion.class);
                        intent.putExtra("key", adClickCount + 1);
                    }
                    // Shared tail: mark the lists as new (pasando "true") and attach the
                    // placeholder lists.
                    intent.putExtra("pasando", "true");
                    intent.putStringArrayListExtra("a_pregunta", nextQuestions);
                    intent.putStringArrayListExtra("a_rp1", nextAnswers1);
                    intent.putStringArrayListExtra("a_rp2", nextAnswers2);
                    intent.putStringArrayListExtra("a_rp3", nextAnswers3);
                    intent.putStringArrayListExtra("a_rp4", nextAnswers4);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });

        // Returns to HomeActivity and carries the ad count under "key", with the same checkpoint
        // at 2 as the other dialog buttons.
        carList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    Intent intent;
                    // At the checkpoint, go home only once the ad closes; if no ad is loaded,
                    // reset the count and go straight away.
                    if (adClickCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    // The count was reset just above, so home receives 0.
                                    Intent intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                                    intent.putExtra("key", adClickCount);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            });
                            // The intent is unassigned on this path, so returning keeps the
                            // navigation inside onAdClosed.
                            return;
                        } else {
                            adClickCount = 0;
                            intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                            intent.putExtra("key", adClickCount);
                        }
                    } else {
                        // Below the checkpoint the field stays unchanged and home receives the
                        // count plus one.
                        intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                        intent.putExtra("key", adClickCount + 1);
                    }
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });
        // The counts come from markCorrect and markIncorrect calls made during the second round.
        txtBien.setText(String.valueOf(correctCount));
        txtMal.setText(String.valueOf(wrongCount));
        // The assignment stores the exact ratio in progressPercent, and the rounded int drives the
        // views. Example: 3 correct and 1 wrong gives 3/4*100 = 75.0, which rounds to 75; 2 of 3
        // gives 66.67, which rounds to 67. If both counts are 0, 0.0/0.0 is NaN and Math.round
        // returns 0. The value is at most 100, so the int cast loses nothing.
        int porcentaje = (int) Math.round(progressPercent = (double) correctCount / (double) (correctCount + wrongCount) * 100);

        // Starts CustomQuestionAnimator on a new thread, giving it the activity, the rounded
        // percentage, the percentage text view and the progress bar.
        progressThread = new Thread(new CustomQuestionAnimator(this, porcentaje, txtPorcentaje, progressBar));
        progressThread.start();
        // Switches to the results list after 500 ms plus 20 ms per percentage point: 0% waits 500
        // ms, 75% waits 2000 ms and 100% waits 2500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutProgress.setVisibility(View.GONE);
                layoutResults.setVisibility(View.VISIBLE);
            }
        }, 500 + (porcentaje * 20));
        // setCancelable runs right after show within the same UI step, before any touch or key can
        // be handled, so back and outside taps cannot dismiss the dialog.
        dialog.show();
        dialog.setCancelable(false);
        // A transparent window background means only the layout's own drawn shapes appear around
        // the content.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * First-round step after a pick that is not the last: increment the answered count, move to
     * the next index and show that question. Callers use it only while questionIndex is below the
     * last index, so the increment stays in range. Example: with 3 questions, a pick on question 0
     * shows "1/3" and then question 1.
     */
    @SuppressLint("SetTextI18n")
    public void showNextQuestion() {
        // Updated before the index moves, so the counter shows how many picks are already
        // recorded.
        answeredCount++;
        counterText.setText(String.valueOf(answeredCount) + "/" + String.valueOf(questionItems.size()));
        // Must come before the text updates below, because they all read the new index.
        questionIndex++;
        questionText.setText(questionItems.get(questionIndex).text);
        answer1Text.setText(questionItems.get(questionIndex).answer1);
        answer2Text.setText(questionItems.get(questionIndex).answer2);
        answer3Text.setText(questionItems.get(questionIndex).answer3);
        answer4Text.setText(questionItems.get(questionIndex).answer4);
    }

    /**
     * Back key, with the same connectivity check and ad checkpoint at 2 as the buttons. It goes
     * home only while the entry form, names form or instructions screen is visible. On the
     * question screen none of the three checks match, so back does nothing there, although the
     * press still counts toward the next ad. The superclass method is not called, so the default
     * back behaviour never runs.
     */
    @Override
    public void onBackPressed() {

        // Same connectivity prelude as the click handlers.
        connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        layoutInflater = getLayoutInflater();
        toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
        // Offline presses go to the throttled toast in the else branch at the end.
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            Intent intent;
            // At the checkpoint, an ad that is loaded delays the visibility check and navigation
            // until it closes; one that is not loaded resets the count and checks at once.
            if (adClickCount >= 2) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // No return is needed here because nothing follows this branch. Home opens
                    // only from onAdClosed, based on which layout is visible when the ad closes.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Reload and reset before navigating, so home receives "key" 0.
                            AdUtils.loadAd(interstitialAd);
                            adClickCount = 0;
                            Intent intent;
                            // The three checks differ only in which layout they test; each one
                            // opens home with the same extra.
                            if (addQuestionLayout.getVisibility() == View.VISIBLE) {
                                intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                                intent.putExtra("key", adClickCount);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            } else if (namesLayout.getVisibility() == View.VISIBLE) {
                                intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                                intent.putExtra("key", adClickCount);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            } else if (instructionsLayout.getVisibility() == View.VISIBLE) {
                                intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                                intent.putExtra("key", adClickCount);
                                startActivity(intent);
                                overridePendingTransition(0, 0);
                            }
                        }
                    });
                } else {
                    // Ad due but not loaded: reset and navigate now using the current layout.
                    adClickCount = 0;
                    if (addQuestionLayout.getVisibility() == View.VISIBLE) {
                        intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                        intent.putExtra("key", adClickCount);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else if (namesLayout.getVisibility() == View.VISIBLE) {
                        intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                        intent.putExtra("key", adClickCount);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    } else if (instructionsLayout.getVisibility() == View.VISIBLE) {
                        intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                        intent.putExtra("key", adClickCount);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                }
            } else {
                // The field is incremented here, so home receives the new total.
                adClickCount++;
                // Here home receives the count already incremented above, not the count plus one.
                if (addQuestionLayout.getVisibility() == View.VISIBLE) {
                    intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                    intent.putExtra("key", adClickCount);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (namesLayout.getVisibility() == View.VISIBLE) {
                    intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                    intent.putExtra("key", adClickCount);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                } else if (instructionsLayout.getVisibility() == View.VISIBLE) {
                    intent = new Intent(MainCustomQuestion.this, HomeActivity.class);
                    intent.putExtra("key", adClickCount);
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
            }
        } else {
            // Same two-second toast throttle as the buttons.
            if (canShowToast) {
                Toast toast = new Toast(getBaseContext());
                toast.setView(toastView);
                toast.show();
                canShowToast = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        canShowToast = true;
                    }
                }, 2000L);
            }
        }
    }

    /**
     * Sets up the window, reads the extras, prepares the ads, views and listeners, and then
     * chooses the first screen: the entry form for "inicio" and the instructions screen for any
     * other mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait and fullscreen are requested before super.onCreate and setContentView, so the
        // first layout already uses them.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_custom_question);
        // Read once for the ad count and the list state; the question data is read from the same
        // extras further down.
        final Bundle bundle = getIntent().getExtras();
        // Without extras the field defaults stay: count 0 and passingState "true". With extras, a
        // missing "key" reads as 0 and a missing "pasando" reads as "false".
        if (bundle != null) {
            adClickCount = bundle.getInt("key");
            // A rematch sends "false" and a fresh game sends "true". Any other extras bundle
            // without "pasando" is treated like a rematch when rebuilding questions.
            passingState = bundle.getString("pasando", "false");
        }
        // The ad unit id comes from a string resource.
        String idAds = getString(R.string.inter_lorreza);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(idAds);
        // Starts loading early, so an ad may be ready by the first checkpoint.
        AdUtils.loadAd(interstitialAd);
        // This listener only reloads after a close. Any handler that shows an ad replaces it with
        // one that also does the deferred work.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdUtils.loadAd(interstitialAd);
            }
        });
        ((AdView) findViewById(R.id.adView0)).loadAd(new AdRequest.Builder().build());

        // Shows addedQuestionCount after each accepted question.
        questionCountText = findViewById(R.id.txt_numpreguntas);
        // These empty lists remain only when there are no extras. With extras, the five question
        // lists are replaced below.
        questions = new ArrayList();
        answers1 = new ArrayList();
        answers2 = new ArrayList();
        answers3 = new ArrayList();
        answers4 = new ArrayList();
        // Built fresh in every instance and only ever sent out by the fresh-game button.
        nextQuestions = new ArrayList();
        nextAnswers1 = new ArrayList();
        nextAnswers2 = new ArrayList();
        nextAnswers3 = new ArrayList();
        nextAnswers4 = new ArrayList();
        // Each next* list starts with one empty string. It becomes the index-0 placeholder that a
        // rebuild of questionItems skips.
        nextQuestions.add("");
        nextAnswers1.add("");
        nextAnswers2.add("");
        nextAnswers3.add("");
        nextAnswers4.add("");

        // Same extras again, now for the question lists, the names and the mode.
        final Bundle dataBundle = getIntent().getExtras();
        if (dataBundle != null) {
            // The lists come straight from the extras, so questions added later in this instance
            // are appended after whatever was passed in, including any placeholder.
            questions = dataBundle.getStringArrayList("a_pregunta");
            answers1 = dataBundle.getStringArrayList("a_rp1");
            answers2 = dataBundle.getStringArrayList("a_rp2");
            answers3 = dataBundle.getStringArrayList("a_rp3");
            answers4 = dataBundle.getStringArrayList("a_rp4");
            // Names default to "" when absent, as after a fresh game. namesOkCard overwrites them
            // before they are shown.
            player1Name = dataBundle.getString("nombre1", "");
            player2Name = dataBundle.getString("nombre2", "");
            // Defaults to "inicio", which is why a fresh game, sent without verificar, opens on
            // the entry form.
            gameMode = dataBundle.getString("verificar", "inicio");
        }

        // The four screens share one layout and are shown by visibility rather than by separate
        // activities.
        addQuestionLayout = findViewById(R.id.linear_ingresarpreguntas);
        questionsLayout = findViewById(R.id.linear_preguntas);
        instructionsLayout = findViewById(R.id.linear_indicaciones);
        namesLayout = findViewById(R.id.linear_nombres);
        questionInput = findViewById(R.id.edit_question);
        answer1Input = findViewById(R.id.edit1);
        answer2Input = findViewById(R.id.edit2);
        answer3Input = findViewById(R.id.edit3);
        answer4Input = findViewById(R.id.edit4);
        addCard = findViewById(R.id.car_add);
        playCard = findViewById(R.id.car_play);
        addIcon = findViewById(R.id.img_add);
        playIcon = findViewById(R.id.img_play);
        // Add waits until the text watchers see all five fields filled. Play waits until the first
        // question is accepted.
        addCard.setEnabled(false);
        playCard.setEnabled(false);

        // The five entry watchers follow one rule. Emptying this field disables add and greys its
        // icon. Filling it enables add only if the other four fields, checked with
        // AdUtils.isEmpty, are also filled. Together they keep add enabled only while all five
        // fields hold text.
        questionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reacts in afterTextChanged, when the text has its final value, so the length
                // check sees the result of the edit.
                if (editable.length() == 0) {
                    addCard.setEnabled(false);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_gris);
                } else {
                    // Leaves the button alone when another field is empty. In that case add is
                    // already disabled, either from the start or from when that field was emptied.
                    if (AdUtils.isEmpty(answer1Input) || AdUtils.isEmpty(answer2Input)
                            || AdUtils.isEmpty(answer3Input) || AdUtils.isEmpty(answer4Input)) {
                        return;
                    }
                    // Reached only when all five fields are filled, as this field is not empty and
                    // the other four checks passed.
                    addCard.setEnabled(true);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_24);
                }
            }
        });

        // Same rule for the first answer field; its other checks cover the question and answers 2
        // to 4.
        answer1Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    addCard.setEnabled(false);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_gris);
                } else {
                    if (AdUtils.isEmpty(questionInput) || AdUtils.isEmpty(answer2Input)
                            || AdUtils.isEmpty(answer3Input) || AdUtils.isEmpty(answer4Input)) {
                        return;
                    }
                    addCard.setEnabled(true);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_24);
                }
            }
        });

        // Same rule for the second answer field; its other checks cover answer 1, the question,
        // and answers 3 and 4.
        answer2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    addCard.setEnabled(false);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_gris);
                } else {
                    if (AdUtils.isEmpty(answer1Input) || AdUtils.isEmpty(questionInput)
                            || AdUtils.isEmpty(answer3Input) || AdUtils.isEmpty(answer4Input)) {
                        return;
                    }
                    addCard.setEnabled(true);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_24);
                }
            }
        });

        // Same rule for the third answer field; its other checks cover answers 1 and 2, the
        // question, and answer 4.
        answer3Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    addCard.setEnabled(false);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_gris);
                } else {
                    if (AdUtils.isEmpty(answer1Input) || AdUtils.isEmpty(answer2Input)
                            || AdUtils.isEmpty(questionInput) || AdUtils.isEmpty(answer4Input)) {
                        return;
                    }
                    addCard.setEnabled(true);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_24);
                }
            }
        });

        // Same rule for the fourth answer field; its other checks cover answers 1 to 3 and the
        // question.
        answer4Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    addCard.setEnabled(false);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_gris);
                } else {
                    if (AdUtils.isEmpty(answer1Input) || AdUtils.isEmpty(answer2Input)
                            || AdUtils.isEmpty(answer3Input) || AdUtils.isEmpty(questionInput)) {
                        return;
                    }
                    addCard.setEnabled(true);
                    addIcon.setImageResource(R.drawable.ic_baseline_add_24);
                }
            }
        });

        // "inicio" starts on the entry form. Any other mode, in practice "invertir" from a
        // rematch, skips to the instructions screen because the questions already exist.
        if (gameMode.equals("inicio")) {
            addQuestionLayout.setVisibility(View.VISIBLE);
            namesLayout.setVisibility(View.GONE);
            instructionsLayout.setVisibility(View.GONE);
        } else {
            // A rematch skips both forms: the questions arrive in the extras and the names are
            // already stored.
            addQuestionLayout.setVisibility(View.GONE);
            namesLayout.setVisibility(View.GONE);
            instructionsLayout.setVisibility(View.VISIBLE);
        }
        // The question screen starts hidden in both modes; only rulesOkCard reveals it.
        questionsLayout.setVisibility(View.GONE);

        // Recreated empty here. They are filled by the rebuild below, by addCard, and by the
        // answer taps.
        questionItems = new ArrayList();
        playerAnswers = new ArrayList();
        givenAnswers = new ArrayList();

        // Index 0 holds the empty placeholder entry, so real questions start at 1
        if (passingState.equals("false")) {
            // Example: questions ["", Q1, Q2] yields two Question entries, Q1 then Q2, so
            // questionItems index 0 matches list index 1.
            for (int i = 1; i < questions.size(); i++) {
                questionItems.add(new Question(questions.get(i), answers1.get(i),
                        answers2.get(i), answers3.get(i), answers4.get(i)));
            }
        }

        // These views belong to the question screen and are filled by rulesOkCard,
        // showNextQuestion, startSecondRound and the mark methods.
        playerNameText = (TextView) findViewById(R.id.txt_nombre);
        questionText = (TextView) findViewById(R.id.pregunta);
        answer1Text = (TextView) findViewById(R.id.rep1);
        answer2Text = (TextView) findViewById(R.id.rep2);
        answer3Text = (TextView) findViewById(R.id.rep3);
        answer4Text = (TextView) findViewById(R.id.rep4);

        // Accepts one question if its four answers are all different under exact, case-sensitive
        // String.equals. This matters because second-round grading finds the stored pick by its
        // text: with two equal answers, tapping either one would count as correct. On success the
        // question is stored, play is enabled, the form is cleared and a check-mark toast appears.
        // Otherwise a toast shows R.string.respuestas_diferentes.
        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                // Offline taps store nothing; they only show the throttled toast.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    Toast toast;
                    // Checkpoint at 2 counted clicks. With an ad loaded, the whole check-and-store
                    // step runs only when the ad closes.
                    if (adClickCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // The fields are read when the ad closes, not at the tap, which works
                            // because the ad covers the form until then.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    // Only the four answers take part in the check; the question
                                    // text may match any of them.
                                    String
                                            answerText1 = answer1Input.getText().toString(),
                                            answerText2 = answer2Input.getText().toString(),
                                            answerText3 = answer3Input.getText().toString(),
                                            answerText4 = answer4Input.getText().toString();
                                    Toast toast;
                                    // Six comparisons cover every pair of the four answers: 1-2,
                                    // 1-3, 1-4, 2-3, 2-4 and 3-4. Example: "Paris", "paris",
                                    // "Rome", "Oslo" passes, because equals is case-sensitive.
                                    if (!answerText1.equals(answerText2)
                                            && !answerText1.equals(answerText3)
                                            && !answerText1.equals(answerText4)
                                            && !answerText2.equals(answerText3)
                                            && !answerText2.equals(answerText4)
                                            && !answerText3.equals(answerText4)) {
                                        // questionItems and the parallel lists receive the same
                                        // five values, so they stay in step, with the lists
                                        // shifted by any placeholder at index 0.
                                        questionItems.add(new Question(questionInput.getText().toString(),
                                                answer1Input.getText().toString(),
                                                answer2Input.getText().toString(),
                                                answer3Input.getText().toString(),
                                                answer4Input.getText().toString()));
                                        // Play becomes usable once at least one question exists,
                                        // which the round start later needs when it reads
                                        // questionItems.get(0).
                                        playCard.setEnabled(true);
                                        playIcon.setImageResource(R.drawable.play);
                                        // These lists are what a later rematch sends, so every
                                        // accepted question is replayed there.
                                        questions.add(questionInput.getText().toString());
                                        answers1.add(answer1Input.getText().toString());
                                        answers2.add(answer2Input.getText().toString());
                                        answers3.add(answer3Input.getText().toString());
                                        answers4.add(answer4Input.getText().toString());
                                        // Clearing the fields fires the watchers, which disable
                                        // add and grey its icon until a full new question is
                                        // typed.
                                        questionInput.setText("");
                                        answer1Input.setText("");
                                        answer2Input.setText("");
                                        answer3Input.setText("");
                                        answer4Input.setText("");
                                        // Counts only questions accepted here, and the label shows
                                        // that number.
                                        addedQuestionCount++;
                                        questionCountText.setText(String.valueOf(addedQuestionCount));
                                        // On this path the toast is shown inside each branch
                                        // because the shared show call below is not reached.
                                        toast = Toast.makeText(getBaseContext(), "✓", Toast.LENGTH_SHORT);
                                        toast.show();
                                    } else {
                                        toast = Toast.makeText(getBaseContext(), getString(R.string.respuestas_diferentes), Toast.LENGTH_LONG);
                                        toast.show();
                                    }
                                }
                            });
                        } else {
                            // Ad due but not ready: reset the count and validate immediately.
                            adClickCount = 0;
                            String
                                    answerText1 = answer1Input.getText().toString(),
                                    answerText2 = answer2Input.getText().toString(),
                                    answerText3 = answer3Input.getText().toString(),
                                    answerText4 = answer4Input.getText().toString();
                            // Same six-pair distinctness check as on the ad path.
                            if (!answerText1.equals(answerText2)
                                    && !answerText1.equals(answerText3)
                                    && !answerText1.equals(answerText4)
                                    && !answerText2.equals(answerText3)
                                    && !answerText2.equals(answerText4)
                                    && !answerText3.equals(answerText4)) {
                                questionItems.add(new Question(questionInput.getText().toString(),
                                        answer1Input.getText().toString(),
                                        answer2Input.getText().toString(),
                                        answer3Input.getText().toString(),
                                        answer4Input.getText().toString()));
                                playCard.setEnabled(true);
                                playIcon.setImageResource(R.drawable.play);
                                questions.add(questionInput.getText().toString());
                                answers1.add(answer1Input.getText().toString());
                                answers2.add(answer2Input.getText().toString());
                                answers3.add(answer3Input.getText().toString());
                                answers4.add(answer4Input.getText().toString());
                                questionInput.setText("");
                                answer1Input.setText("");
                                answer2Input.setText("");
                                answer3Input.setText("");
                                answer4Input.setText("");
                                addedQuestionCount++;
                                questionCountText.setText(String.valueOf(addedQuestionCount));
                                toast = Toast.makeText(getBaseContext(), "✓", Toast.LENGTH_SHORT);
                            } else {
                                // The toast is only built here; the show call after the if
                                // displays either outcome.
                                toast = Toast.makeText(getBaseContext(), getString(R.string.respuestas_diferentes), Toast.LENGTH_LONG);
                            }
                            // Shows the success or the rejection toast, whichever branch built it.
                            toast.show();
                        }
                    } else {
                        // The click counts toward the next ad whether or not the question is
                        // accepted.
                        adClickCount++;
                        String
                                answerText1 = answer1Input.getText().toString(),
                                answerText2 = answer2Input.getText().toString(),
                                answerText3 = answer3Input.getText().toString(),
                                answerText4 = answer4Input.getText().toString();
                        if (!answerText1.equals(answerText2)
                                && !answerText1.equals(answerText3)
                                && !answerText1.equals(answerText4)
                                && !answerText2.equals(answerText3)
                                && !answerText2.equals(answerText4)
                                && !answerText3.equals(answerText4)) {
                            questionItems.add(new Question(questionInput.getText().toString(),
                                    answer1Input.getText().toString(),
                                    answer2Input.getText().toString(),
                                    answer3Input.getText().toString(),
                                    answer4Input.getText().toString()));
                            playCard.setEnabled(true);
                            playIcon.setImageResource(R.drawable.play);
                            questions.add(questionInput.getText().toString());
                            answers1.add(answer1Input.getText().toString());
                            answers2.add(answer2Input.getText().toString());
                            answers3.add(answer3Input.getText().toString());
                            answers4.add(answer4Input.getText().toString());
                            questionInput.setText("");
                            answer1Input.setText("");
                            answer2Input.setText("");
                            answer3Input.setText("");
                            answer4Input.setText("");
                            addedQuestionCount++;
                            questionCountText.setText(String.valueOf(addedQuestionCount));
                            toast = Toast.makeText(getBaseContext(), "✓", Toast.LENGTH_SHORT);
                        } else {
                            toast = Toast.makeText(getBaseContext(), getString(R.string.respuestas_diferentes), Toast.LENGTH_LONG);
                        }
                        // Shown for both outcomes of the check.
                        toast.show();
                    }
                } else {
                    // Same two-second offline toast throttle as everywhere else.
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });

        // Moves from the entry form to the names form, with the usual connectivity check and ad
        // checkpoint at 2. It is enabled only after addCard accepts a question.
        playCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // With an ad loaded, the screen switch waits for onAdClosed; otherwise it
                    // happens at once.
                    if (adClickCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    // Shows only the names form and hides the other three layouts.
                                    addQuestionLayout.setVisibility(View.GONE);
                                    namesLayout.setVisibility(View.VISIBLE);
                                    instructionsLayout.setVisibility(View.GONE);
                                    questionsLayout.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            // Ad due but not loaded: reset and switch now.
                            adClickCount = 0;
                            addQuestionLayout.setVisibility(View.GONE);
                            namesLayout.setVisibility(View.VISIBLE);
                            instructionsLayout.setVisibility(View.GONE);
                            questionsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // Below the checkpoint, count the click and switch.
                        adClickCount++;
                        addQuestionLayout.setVisibility(View.GONE);
                        namesLayout.setVisibility(View.VISIBLE);
                        instructionsLayout.setVisibility(View.GONE);
                        questionsLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });

        // The counter and the four answer cards belong to the question screen. Their listeners are
        // set further down.
        counterText = (TextView) findViewById(R.id.txt_contador);
        answer1Card = (CardView) findViewById(R.id.car1);
        answer2Card = (CardView) findViewById(R.id.car2);
        answer3Card = (CardView) findViewById(R.id.car3);
        answer4Card = (CardView) findViewById(R.id.car4);

        // The name inputs only change their look: one icon and background while empty, another
        // once they hold text.
        player1Input = (EditText) findViewById(R.id.caja_1);
        player2Input = (EditText) findViewById(R.id.caja_2);
        // Reacts to the final text, so deleting the last character brings back the empty style.
        player1Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    player1Input.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    player1Input.setBackgroundResource(R.drawable.custom_input);
                } else {
                    player1Input.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    player1Input.setBackgroundResource(R.drawable.custom_input2);
                }
            }
        });

        // Same styling rule for the second name input.
        player2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 0) {
                    player2Input.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    player2Input.setBackgroundResource(R.drawable.custom_input);
                } else {
                    player2Input.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    player2Input.setBackgroundResource(R.drawable.custom_input2);
                }
            }
        });

        // Turn label on the instructions screen.
        turnNameText = findViewById(R.id.txt_turnode);
        // In a rematch this already names the player who answers first, player2Name under
        // "invertir". In a first game the names are not set yet, and namesOkCard fills the label.
        turnNameText.setText(gameMode.equals("invertir") ? player2Name : player1Name);

        // Confirms the names and moves to the instructions screen.
        namesOkCard = findViewById(R.id.car_oknames);
        // Stores both names, using "Jugador 1" and "Jugador 2" for empty inputs. It puts player
        // 1's name on the turn label, since player 1 answers first in a first game, and shows the
        // instructions screen. It uses the usual connectivity check and ad checkpoint at 2; on the
        // ad path the inputs are read when the ad closes.
        namesOkCard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Same checkpoint at 2 counted clicks as the other buttons.
                    if (adClickCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Reload and reset first, then apply the names exactly as the
                                    // non-ad paths do.
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    namesLayout.setVisibility(View.GONE);
                                    addQuestionLayout.setVisibility(View.GONE);
                                    instructionsLayout.setVisibility(View.VISIBLE);
                                    questionsLayout.setVisibility(View.GONE);

                                    // Compared with "" exactly, so a name made only of spaces is
                                    // kept as typed.
                                    if (player1Input.getText().toString().equals("")) {
                                        player1Name = "Jugador 1";
                                        turnNameText.setText(player1Name);
                                    } else {
                                        player1Name = player1Input.getText().toString();
                                        turnNameText.setText(player1Name);
                                    }

                                    // Player 2's name is stored but not shown here; it appears on
                                    // the turn label in startSecondRound.
                                    if (player2Input.getText().toString().equals("")) {
                                        player2Name = "Jugador 2";
                                    } else {
                                        player2Name = player2Input.getText().toString();
                                    }
                                }
                            });
                        } else {
                            // Ad due but not loaded: reset the count and apply the names now.
                            adClickCount = 0;
                            namesLayout.setVisibility(View.GONE);
                            addQuestionLayout.setVisibility(View.GONE);
                            instructionsLayout.setVisibility(View.VISIBLE);
                            questionsLayout.setVisibility(View.GONE);

                            if (player1Input.getText().toString().equals("")) {
                                player1Name = "Jugador 1";
                                turnNameText.setText(player1Name);
                            } else {
                                player1Name = player1Input.getText().toString();
                                turnNameText.setText(player1Name);
                            }

                            if (player2Input.getText().toString().equals("")) {
                                player2Name = "Jugador 2";
                            } else {
                                player2Name = player2Input.getText().toString();
                            }
                        }
                    } else {
                        // Below the checkpoint: count the click and apply the names.
                        adClickCount++;
                        namesLayout.setVisibility(View.GONE);
                        addQuestionLayout.setVisibility(View.GONE);
                        instructionsLayout.setVisibility(View.VISIBLE);
                        questionsLayout.setVisibility(View.GONE);

                        if (player1Input.getText().toString().equals("")) {
                            player1Name = "Jugador 1";
                            turnNameText.setText(player1Name);
                        } else {
                            player1Name = player1Input.getText().toString();
                            turnNameText.setText(player1Name);
                        }

                        if (player2Input.getText().toString().equals("")) {
                            player2Name = "Jugador 2";
                        } else {
                            player2Name = player2Input.getText().toString();
                        }
                    }
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });

        // Confirms the instructions and opens the question screen for whichever round is next.
        rulesOkCard = findViewById(R.id.car_okcondiciones);
        // Starts a round from the instructions screen. It shows question 0, resets the counter to
        // "0/N" and reveals the question screen. isSecondRound only decides whose name goes in
        // playerNameText: the first-round answerer (player2Name under "invertir", otherwise
        // player1Name) or the second-round player (the other one). questionItems.get(0) needs at
        // least one question by this point.
        rulesOkCard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Checkpoint at 2. With an ad loaded, the round starts only when it closes.
                    if (adClickCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;

                                    // Second round: startSecondRound has already put question 0 on
                                    // screen, and this sets it again before revealing the screen.
                                    if (isSecondRound) {
                                        questionText.setText(questionItems.get(0).text);
                                        answer1Text.setText(questionItems.get(0).answer1);
                                        answer2Text.setText(questionItems.get(0).answer2);
                                        answer3Text.setText(questionItems.get(0).answer3);
                                        answer4Text.setText(questionItems.get(0).answer4);

                                        // The player who taps in the second round, the reverse of
                                        // the first-round choice below.
                                        playerNameText.setText(gameMode.equals("invertir") ?
                                                player1Name : player2Name);
                                        // startSecondRound left the count at N, so it is reset to
                                        // show "0/N" for the new round.
                                        answeredCount = 0;
                                        counterText.setText(String.valueOf(answeredCount) +
                                                "/" + String.valueOf(questionItems.size()));
                                        namesLayout.setVisibility(View.GONE);
                                        instructionsLayout.setVisibility(View.GONE);
                                        addQuestionLayout.setVisibility(View.GONE);
                                        questionsLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        // First round: questionIndex is still 0, so question 0 is
                                        // the first to be picked.
                                        answeredCount = 0;
                                        counterText.setText(String.valueOf(answeredCount) +
                                                "/" + String.valueOf(questionItems.size()));
                                        questionText.setText(questionItems.get(0).text);
                                        answer1Text.setText(questionItems.get(0).answer1);
                                        answer2Text.setText(questionItems.get(0).answer2);
                                        answer3Text.setText(questionItems.get(0).answer3);
                                        answer4Text.setText(questionItems.get(0).answer4);

                                        namesLayout.setVisibility(View.GONE);
                                        instructionsLayout.setVisibility(View.GONE);
                                        questionsLayout.setVisibility(View.VISIBLE);
                                        addQuestionLayout.setVisibility(View.GONE);
                                        // The first player to answer: player2Name in a rematch and
                                        // player1Name in a first game.
                                        playerNameText.setText(gameMode.equals("invertir") ?
                                                player2Name : player1Name);
                                    }
                                }
                            });
                        } else {
                            // Ad due but not ready: reset and start the round now.
                            adClickCount = 0;
                            // Same two branches as the ad path; only the name differs between
                            // rounds.
                            if (isSecondRound) {
                                questionText.setText(questionItems.get(0).text);
                                answer1Text.setText(questionItems.get(0).answer1);
                                answer2Text.setText(questionItems.get(0).answer2);
                                answer3Text.setText(questionItems.get(0).answer3);
                                answer4Text.setText(questionItems.get(0).answer4);

                                playerNameText.setText(gameMode.equals("invertir") ?
                                        player1Name : player2Name);
                                answeredCount = 0;
                                counterText.setText(String.valueOf(answeredCount) +
                                        "/" + String.valueOf(questionItems.size()));
                                namesLayout.setVisibility(View.GONE);
                                instructionsLayout.setVisibility(View.GONE);
                                addQuestionLayout.setVisibility(View.GONE);
                                questionsLayout.setVisibility(View.VISIBLE);
                            } else {
                                answeredCount = 0;
                                counterText.setText(String.valueOf(answeredCount) +
                                        "/" + String.valueOf(questionItems.size()));
                                questionText.setText(questionItems.get(0).text);
                                answer1Text.setText(questionItems.get(0).answer1);
                                answer2Text.setText(questionItems.get(0).answer2);
                                answer3Text.setText(questionItems.get(0).answer3);
                                answer4Text.setText(questionItems.get(0).answer4);

                                namesLayout.setVisibility(View.GONE);
                                instructionsLayout.setVisibility(View.GONE);
                                questionsLayout.setVisibility(View.VISIBLE);
                                addQuestionLayout.setVisibility(View.GONE);
                                playerNameText.setText(gameMode.equals("invertir") ?
                                        player2Name : player1Name);
                            }
                        }
                    } else {
                        // Below the checkpoint: count the click and start the round.
                        adClickCount++;
                        if (isSecondRound) {
                            questionText.setText(questionItems.get(0).text);
                            answer1Text.setText(questionItems.get(0).answer1);
                            answer2Text.setText(questionItems.get(0).answer2);
                            answer3Text.setText(questionItems.get(0).answer3);
                            answer4Text.setText(questionItems.get(0).answer4);

                            playerNameText.setText(gameMode.equals("invertir") ?
                                    player1Name : player2Name);
                            answeredCount = 0;
                            counterText.setText(String.valueOf(answeredCount) +
                                    "/" + String.valueOf(questionItems.size()));
                            namesLayout.setVisibility(View.GONE);
                            instructionsLayout.setVisibility(View.GONE);
                            addQuestionLayout.setVisibility(View.GONE);
                            questionsLayout.setVisibility(View.VISIBLE);
                        } else {
                            answeredCount = 0;
                            counterText.setText(String.valueOf(answeredCount) +
                                    "/" + String.valueOf(questionItems.size()));
                            questionText.setText(questionItems.get(0).text);
                            answer1Text.setText(questionItems.get(0).answer1);
                            answer2Text.setText(questionItems.get(0).answer2);
                            answer3Text.setText(questionItems.get(0).answer3);
                            answer4Text.setText(questionItems.get(0).answer4);

                            namesLayout.setVisibility(View.GONE);
                            instructionsLayout.setVisibility(View.GONE);
                            questionsLayout.setVisibility(View.VISIBLE);
                            addQuestionLayout.setVisibility(View.GONE);
                            playerNameText.setText(gameMode.equals("invertir") ?
                                    player2Name : player1Name);
                        }
                    }
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });

        // Tap on the first answer, with an ad checkpoint at 3 counted clicks. First round: store
        // this card's answer text as the pick for the current question, then show the next
        // question, or begin the second round after the last. Second round: compare this answer
        // with the stored pick, log the result in givenAnswers and mark the card. When the tap is
        // wrong, also highlight the card that holds the stored pick.
        answer1Card.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // This card waits for 3 counted clicks before an ad, one more than most
                    // buttons. With an ad loaded, the tap is handled only when it closes.
                    if (adClickCount >= 3) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    // Example with 3 questions: picks at indexes 0 and 1 call
                                    // showNextQuestion, and the pick at index 2, which equals size
                                    // - 1, calls startSecondRound.
                                    if (!isSecondRound) {
                                        // At the last question, get(size - 1) is the same entry as
                                        // get(questionIndex).
                                        if (questionIndex == questionItems.size() - 1) {
                                            // Each pick is stored in question order, so
                                            // playerAnswers index i belongs to questionItems index
                                            // i.
                                            playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer1));
                                            startSecondRound();
                                        } else {
                                            playerAnswers.add(new Answer(questionItems.get(questionIndex).answer1));
                                            showNextQuestion();
                                        }
                                    } else {
                                        // If the index has moved past the last question, open the
                                        // results instead of grading.
                                        if (questionIndex == questionItems.size()) {
                                            showResultsDialog();
                                        } else {
                                            // Both rounds walk questionItems from index 0 in the
                                            // same order, so this reads the pick stored for the
                                            // question now on screen.
                                            if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                    get(questionIndex).answer1)) {
                                                // A correct guess stores the "vacio" marker. A wrong
                                                // one stores the tapped answer's text, which the
                                                // results rows show.
                                                givenAnswers.add(new Answer("vacio"));
                                                markCorrect(answer1Card, answer1Text);
                                            } else {
                                                // Must come before markIncorrect, because on the
                                                // last question that call schedules the results
                                                // dialog, which reads givenAnswers.
                                                givenAnswers.add(new Answer(questionItems.get(questionIndex).answer1));
                                                // Marks this card and schedules either the next
                                                // question or the results one second later.
                                                markIncorrect(answer1Card, answer1Text);
                                                // Reveals the stored pick in the same highlight
                                                // colour markCorrect uses. Answers are distinct, so
                                                // at most one branch matches, and this card was
                                                // already ruled out. markIncorrect's delayed reset
                                                // restores all four cards, which clears this reveal
                                                // before the next question.
                                                if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer2)) {
                                                    answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer3)) {
                                                    answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer4)) {
                                                    answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Ad due but not loaded: reset the count and handle the tap now, by
                            // the same rules.
                            adClickCount = 0;
                            if (!isSecondRound) {
                                if (questionIndex == questionItems.size() - 1) {
                                    playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer1));
                                    startSecondRound();
                                } else {
                                    playerAnswers.add(new Answer(questionItems.get(questionIndex).answer1));
                                    showNextQuestion();
                                }
                            } else {
                                if (questionIndex == questionItems.size()) {
                                    showResultsDialog();
                                } else {
                                    if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer1)) {
                                        givenAnswers.add(new Answer("vacio"));
                                        markCorrect(answer1Card, answer1Text);
                                    } else {
                                        givenAnswers.add(new Answer(questionItems.get(questionIndex).answer1));
                                        markIncorrect(answer1Card, answer1Text);
                                        if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer2)) {
                                            answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer3)) {
                                            answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer4)) {
                                            answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Below the checkpoint: count the tap and handle it now.
                        adClickCount++;
                        if (!isSecondRound) {
                            if (questionIndex == questionItems.size() - 1) {
                                playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer1));
                                startSecondRound();
                            } else {
                                playerAnswers.add(new Answer(questionItems.get(questionIndex).answer1));
                                showNextQuestion();
                            }
                        } else {
                            if (questionIndex == questionItems.size()) {
                                showResultsDialog();
                            } else {
                                if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                        get(questionIndex).answer1)) {
                                    givenAnswers.add(new Answer("vacio"));
                                    markCorrect(answer1Card, answer1Text);
                                } else {
                                    givenAnswers.add(new Answer(questionItems.get(questionIndex).answer1));
                                    markIncorrect(answer1Card, answer1Text);
                                    if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer2)) {
                                        answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer3)) {
                                        answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer4)) {
                                        answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });

        // Tap on the second answer. It follows the same rules as the first card, with a checkpoint
        // at 3. A wrong tap reveals the stored pick among cards 1, 3 and 4.
        answer2Card.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Same threshold of 3 as the first card.
                    if (adClickCount >= 3) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    if (!isSecondRound) {
                                        if (questionIndex == questionItems.size() - 1) {
                                            playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer2));
                                            startSecondRound();
                                        } else {
                                            playerAnswers.add(new Answer(questionItems.get(questionIndex).answer2));
                                            showNextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == questionItems.size()) {
                                            showResultsDialog();
                                        } else {
                                            // Grades by text against the second answer. A match
                                            // stores "vacio" and marks this card correct.
                                            if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                    get(questionIndex).answer2)) {
                                                givenAnswers.add(new Answer("vacio"));
                                                markCorrect(answer2Card, answer2Text);
                                            } else {
                                                givenAnswers.add(new Answer(questionItems.get(questionIndex).answer2));
                                                markIncorrect(answer2Card, answer2Text);
                                                // Reveal order for this card: first, third, then
                                                // fourth answer.
                                                if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer1)) {
                                                    answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer3)) {
                                                    answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer4)) {
                                                    answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            adClickCount = 0;
                            if (!isSecondRound) {
                                if (questionIndex == questionItems.size() - 1) {
                                    playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer2));
                                    startSecondRound();
                                } else {
                                    playerAnswers.add(new Answer(questionItems.get(questionIndex).answer2));
                                    showNextQuestion();
                                }
                            } else {
                                if (questionIndex == questionItems.size()) {
                                    showResultsDialog();
                                } else {
                                    if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer2)) {
                                        givenAnswers.add(new Answer("vacio"));
                                        markCorrect(answer2Card, answer2Text);
                                    } else {
                                        givenAnswers.add(new Answer(questionItems.get(questionIndex).answer2));
                                        markIncorrect(answer2Card, answer2Text);
                                        if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer1)) {
                                            answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer3)) {
                                            answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer4)) {
                                            answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        adClickCount++;
                        if (!isSecondRound) {
                            if (questionIndex == questionItems.size() - 1) {
                                playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer2));
                                startSecondRound();
                            } else {
                                playerAnswers.add(new Answer(questionItems.get(questionIndex).answer2));
                                showNextQuestion();
                            }
                        } else {
                            if (questionIndex == questionItems.size()) {
                                showResultsDialog();
                            } else {
                                if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                        get(questionIndex).answer2)) {
                                    givenAnswers.add(new Answer("vacio"));
                                    markCorrect(answer2Card, answer2Text);
                                } else {
                                    givenAnswers.add(new Answer(questionItems.get(questionIndex).answer2));
                                    markIncorrect(answer2Card, answer2Text);
                                    if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer1)) {
                                        answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer3)) {
                                        answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer4)) {
                                        answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });


        // Tap on the third answer. Same rules with a checkpoint at 3; a wrong tap reveals the
        // stored pick among cards 2, 1 and 4.
        answer3Card.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Same threshold of 3 as the first two cards.
                    if (adClickCount >= 3) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    if (!isSecondRound) {
                                        if (questionIndex == questionItems.size() - 1) {
                                            playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer3));
                                            startSecondRound();
                                        } else {
                                            playerAnswers.add(new Answer(questionItems.get(questionIndex).answer3));
                                            showNextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == questionItems.size()) {
                                            showResultsDialog();
                                        } else {
                                            if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                    get(questionIndex).answer3)) {
                                                givenAnswers.add(new Answer("vacio"));
                                                markCorrect(answer3Card, answer3Text);
                                            } else {
                                                givenAnswers.add(new Answer(questionItems.get(questionIndex).answer3));
                                                markIncorrect(answer3Card, answer3Text);
                                                // Reveal order for this card: second, first, then
                                                // fourth answer.
                                                if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer2)) {
                                                    answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer1)) {
                                                    answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer4)) {
                                                    answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            adClickCount = 0;
                            if (!isSecondRound) {
                                if (questionIndex == questionItems.size() - 1) {
                                    playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer3));
                                    startSecondRound();
                                } else {
                                    playerAnswers.add(new Answer(questionItems.get(questionIndex).answer3));
                                    showNextQuestion();
                                }
                            } else {
                                if (questionIndex == questionItems.size()) {
                                    showResultsDialog();
                                } else {
                                    if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer3)) {
                                        givenAnswers.add(new Answer("vacio"));
                                        markCorrect(answer3Card, answer3Text);
                                    } else {
                                        givenAnswers.add(new Answer(questionItems.get(questionIndex).answer3));
                                        markIncorrect(answer3Card, answer3Text);
                                        if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer2)) {
                                            answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer1)) {
                                            answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer4)) {
                                            answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        adClickCount++;
                        if (!isSecondRound) {
                            if (questionIndex == questionItems.size() - 1) {
                                playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer3));
                                startSecondRound();
                            } else {
                                playerAnswers.add(new Answer(questionItems.get(questionIndex).answer3));
                                showNextQuestion();
                            }
                        } else {
                            if (questionIndex == questionItems.size()) {
                                showResultsDialog();
                            } else {
                                if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                        get(questionIndex).answer3)) {
                                    givenAnswers.add(new Answer("vacio"));
                                    markCorrect(answer3Card, answer3Text);
                                } else {
                                    givenAnswers.add(new Answer(questionItems.get(questionIndex).answer3));
                                    markIncorrect(answer3Card, answer3Text);
                                    if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer2)) {
                                        answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer1)) {
                                        answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer4)) {
                                        answer4Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });

        // Tap on the fourth answer. Same rules, but the ad checkpoint here is at 2 counted clicks,
        // like the other buttons. A wrong tap reveals the stored pick among cards 2, 3 and 1.
        answer4Card.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // The threshold here is 2, not the 3 used by the other three answer cards.
                    if (adClickCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    adClickCount = 0;
                                    if (!isSecondRound) {
                                        if (questionIndex == questionItems.size() - 1) {
                                            playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer4));
                                            startSecondRound();
                                        } else {
                                            playerAnswers.add(new Answer(questionItems.get(questionIndex).answer4));
                                            showNextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == questionItems.size()) {
                                            showResultsDialog();
                                        } else {
                                            if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                    get(questionIndex).answer4)) {
                                                givenAnswers.add(new Answer("vacio"));
                                                markCorrect(answer4Card, answer4Text);
                                            } else {
                                                givenAnswers.add(new Answer(questionItems.get(questionIndex).answer4));
                                                markIncorrect(answer4Card, answer4Text);
                                                // Reveal order for this card: second, third, then
                                                // first answer.
                                                if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer2)) {
                                                    answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer3)) {
                                                    answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                        get(questionIndex).answer1)) {
                                                    answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            adClickCount = 0;
                            if (!isSecondRound) {
                                if (questionIndex == questionItems.size() - 1) {
                                    playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer4));
                                    startSecondRound();
                                } else {
                                    playerAnswers.add(new Answer(questionItems.get(questionIndex).answer4));
                                    showNextQuestion();
                                }
                            } else {
                                if (questionIndex == questionItems.size()) {
                                    showResultsDialog();
                                } else {
                                    if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer4)) {
                                        givenAnswers.add(new Answer("vacio"));
                                        markCorrect(answer4Card, answer4Text);
                                    } else {
                                        givenAnswers.add(new Answer(questionItems.get(questionIndex).answer4));
                                        markIncorrect(answer4Card, answer4Text);
                                        if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer2)) {
                                            answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer3)) {
                                            answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                                get(questionIndex).answer1)) {
                                            answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        adClickCount++;
                        if (!isSecondRound) {
                            if (questionIndex == questionItems.size() - 1) {
                                playerAnswers.add(new Answer(questionItems.get(questionItems.size() - 1).answer4));
                                startSecondRound();
                            } else {
                                playerAnswers.add(new Answer(questionItems.get(questionIndex).answer4));
                                showNextQuestion();
                            }
                        } else {
                            if (questionIndex == questionItems.size()) {
                                showResultsDialog();
                            } else {
                                if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                        get(questionIndex).answer4)) {
                                    givenAnswers.add(new Answer("vacio"));
                                    markCorrect(answer4Card, answer4Text);
                                } else {
                                    givenAnswers.add(new Answer(questionItems.get(questionIndex).answer4));
                                    markIncorrect(answer4Card, answer4Text);
                                    if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer2)) {
                                        answer2Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer3)) {
                                        answer3Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (playerAnswers.get(questionIndex).text.equals(questionItems.
                                            get(questionIndex).answer1)) {
                                        answer1Card.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (canShowToast) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        canShowToast = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                canShowToast = true;
                            }
                        }, 2000L);
                    }
                }
            }
        });
    }

    /**
     * Ends the first round. The counter shows "N/N" and the cards are disabled for one second.
     * Then the screen is reset to question 0, the condition texts are swapped, isSecondRound is
     * set, the turn label names the other player and the instructions screen returns. rulesOkCard
     * then opens the question screen for the second round.
     */
    @SuppressLint("SetTextI18n")
    public void startSecondRound() {
        // Counts the last pick, so with 3 questions the counter reads "3/3".
        answeredCount++;
        counterText.setText(String.valueOf(answeredCount) + "/" + String.valueOf(questionItems.size()));
        // isSecondRound changes only inside the delayed task. Disabling the cards stops taps in
        // that second from storing extra first-round picks.
        answer1Card.setEnabled(false);
        answer2Card.setEnabled(false);
        answer3Card.setEnabled(false);
        answer4Card.setEnabled(false);

        // All round-switching work waits one second, so the last question and the "N/N" counter
        // stay visible briefly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                answer1Card.setEnabled(true);
                answer2Card.setEnabled(true);
                answer3Card.setEnabled(true);
                answer4Card.setEnabled(true);

                // Swaps the instruction text from the first condition to the second, so the
                // instructions screen describes the second round.
                TextView secondConditionText = (TextView) findViewById(R.id.txt_condicion2);
                TextView firstConditionText = (TextView) findViewById(R.id.txt_condicion1);

                firstConditionText.setVisibility(View.GONE);
                secondConditionText.setVisibility(View.VISIBLE);

                // Back to index 0 so grading reads playerAnswers from the first pick onward.
                questionIndex = 0;
                questionText.setText(questionItems.get(0).text);
                answer1Text.setText(questionItems.get(questionIndex).answer1);
                answer2Text.setText(questionItems.get(questionIndex).answer2);
                answer3Text.setText(questionItems.get(questionIndex).answer3);
                answer4Text.setText(questionItems.get(questionIndex).answer4);

                // From here on, answer taps grade instead of storing picks.
                isSecondRound = true;

                // The second-round player is the reverse of the first-round answerer: player1Name
                // under "invertir", player2Name otherwise.
                turnNameText.setText(gameMode.equals("invertir") ? player1Name : player2Name);
                // Goes back through the instructions screen; the question screen reopens only
                // through rulesOkCard.
                instructionsLayout.setVisibility(View.VISIBLE);
                questionsLayout.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * Records a correct guess. It increments answeredCount and correctCount, highlights the tapped
     * card and disables all four cards for one second. After the last question it opens the
     * results and leaves the cards disabled. Otherwise it advances questionIndex, shows the next
     * question and restores only the tapped card, the only one this method changed.
     */
    @SuppressLint("SetTextI18n")
    public void markCorrect(final CardView correctAnswerCard, final TextView correctAnswerText) {
        // Counts the graded question; for example, the first graded tap of 3 shows "1/3".
        answeredCount++;
        counterText.setText(String.valueOf(answeredCount) + "/" + String.valueOf(questionItems.size()));
        correctCount++;
        correctAnswerCard.setCardBackgroundColor(Color.parseColor("#97df4c"));
        correctAnswerText.setTextColor(Color.parseColor("#FFFFFF"));
        // Disabled so a second tap during the one-second pause cannot grade the same question
        // twice.
        answer1Card.setEnabled(false);
        answer2Card.setEnabled(false);
        answer3Card.setEnabled(false);
        answer4Card.setEnabled(false);
        // Example with 3 questions: a guess at index 2 equals size - 1 and schedules the results,
        // while guesses at index 0 or 1 lead to the next question.
        if (questionIndex == questionItems.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResultsDialog();
                }
            }, 1000);
        } else if (questionIndex < questionItems.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index moves inside the delayed task, so during the pause it still points
                    // at the graded question. The bound is checked again after the increment.
                    questionIndex++;
                    if (questionIndex < questionItems.size()) {
                        questionText.setText(questionItems.get(questionIndex).text);
                        answer1Text.setText(questionItems.get(questionIndex).answer1);
                        answer2Text.setText(questionItems.get(questionIndex).answer2);
                        answer3Text.setText(questionItems.get(questionIndex).answer3);
                        answer4Text.setText(questionItems.get(questionIndex).answer4);
                    }
                    // Restores only the tapped card's colours, because a correct guess changes no
                    // other card.
                    correctAnswerCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    correctAnswerText.setTextColor(Color.parseColor("#4A4A4A"));
                    answer1Card.setEnabled(true);
                    answer2Card.setEnabled(true);
                    answer3Card.setEnabled(true);
                    answer4Card.setEnabled(true);
                }
            }, 1000);
        }
    }

    /**
     * Records a wrong guess with the same flow and timing as markCorrect. It increments wrongCount
     * and uses the wrong-answer colour. When moving on, it resets the colours of all four cards
     * and texts, which also clears the reveal painted by the tap handler.
     */
    @SuppressLint("SetTextI18n")
    public void markIncorrect(final CardView wrongAnswerCard, final TextView wrongAnswerText) {
        answeredCount++;
        counterText.setText(String.valueOf(answeredCount) + "/" + String.valueOf(questionItems.size()));
        // wrongCount and correctCount together form the results denominator.
        wrongCount++;
        wrongAnswerCard.setCardBackgroundColor(Color.parseColor("#ee3f46"));
        wrongAnswerText.setTextColor(Color.parseColor("#ffffff"));
        answer1Card.setEnabled(false);
        answer2Card.setEnabled(false);
        answer3Card.setEnabled(false);
        answer4Card.setEnabled(false);

        // On the last question the cards stay disabled, with the tap and the reveal visible, until
        // the results dialog appears.
        if (questionIndex == questionItems.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResultsDialog();
                }
            }, 1000);
        } else if (questionIndex < questionItems.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Advanced inside the delayed task, as in markCorrect, and checked against the
                    // size again before use.
                    questionIndex++;
                    if (questionIndex < questionItems.size()) {
                        questionText.setText(questionItems.get(questionIndex).text);
                        answer1Text.setText(questionItems.get(questionIndex).answer1);
                        answer2Text.setText(questionItems.get(questionIndex).answer2);
                        answer3Text.setText(questionItems.get(questionIndex).answer3);
                        answer4Text.setText(questionItems.get(questionIndex).answer4);
                    }
                    // Resets every card and text, not only the tapped one, because the handler may
                    // have highlighted another card to reveal the stored pick.
                    answer1Text.setTextColor(Color.parseColor("#4A4A4A"));
                    answer2Text.setTextColor(Color.parseColor("#4A4A4A"));
                    answer3Text.setTextColor(Color.parseColor("#4A4A4A"));
                    answer4Text.setTextColor(Color.parseColor("#4A4A4A"));
                    answer1Card.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    answer2Card.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    answer3Card.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    answer4Card.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    answer1Card.setEnabled(true);
                    answer2Card.setEnabled(true);
                    answer3Card.setEnabled(true);
                    answer4Card.setEnabled(true);
                }
            }, 1000);
        }
    }
}
