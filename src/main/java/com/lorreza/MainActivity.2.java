package com.lorreza;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.common.ads.util.AdUtils;
import quiz.model.Question;
import c.d.b.a.e.a_2;
import c.d.b.a.e.g;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    //views & variables
    public android.view.View toastView;
    public LayoutInflater layoutInflater;
    public g interstitialAd;
    public ConnectivityManager CM;
    public NetworkInfo networkInfo;
    public List<Question> questions;
    public boolean toastAllowed = true;
    public int questionIndex = 0, answeredCount = 0, selectedCount = 0;
    public Integer attemptCount = 0;
    public LinearLayout layoutLevels;
    public LinearLayout layoutMain;
    public TextView countText, headerText, label1, label2, label3, label4, label5;
    public CardView cardView, cardOptionOne, cardOptionTwo, cardOptionThree, cardOptionFour;

    public void nextQuestion() {
        // The counter advances together with the index. The next index must be below
        // questions.size(), otherwise List.get throws IndexOutOfBoundsException.
        countText.setText(String.valueOf(++answeredCount) + "/10");
        label1.setText(questions.get(++questionIndex).text);
        label2.setText(questions.get(questionIndex).optionOne);
        label3.setText(questions.get(questionIndex).optionTwo);
        label4.setText(questions.get(questionIndex).optionThree);
        label5.setText(questions.get(questionIndex).optionFour);
    }

    public void highlightChoice(final CardView cardView, final TextView textView) {
        countText.setText(String.valueOf(++answeredCount) + "/10");
        ++selectedCount;

        cardView.setCardBackgroundColor(Color.parseColor("#ee3f46"));
        textView.setTextColor(Color.parseColor("#ffffff"));

        // All four options stay disabled until the delayed step re-enables them, so only one pick
        // counts per question.
        cardOptionOne.setEnabled(false);
        cardOptionTwo.setEnabled(false);
        cardOptionThree.setEnabled(false);
        cardOptionFour.setEnabled(false);

        // The last question shows the results after a one-second pause. Any other index in range
        // loads the next question after the same pause. An index past the end matches neither
        // branch, so the options stay disabled.
        if (questionIndex == questions.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showResults();
                }
            }, 1000);
        } else if (questionIndex < questions.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The shared index only moves forward when the delay ends. The bound check
                    // keeps List.get in range.
                    if (++questionIndex < questions.size()) {
                        label1.setText(questions.get(questionIndex).text);
                        label2.setText(questions.get(questionIndex).optionOne);
                        label3.setText(questions.get(questionIndex).optionTwo);
                        label4.setText(questions.get(questionIndex).optionThree);
                        label5.setText(questions.get(questionIndex).optionFour);
                    }
                    // Resets every option to the unselected colours, since any one of them may
                    // have been highlighted.
                    label2.setTextColor(Color.parseColor("#4A4A4A"));
                    label3.setTextColor(Color.parseColor("#4A4A4A"));
                    label4.setTextColor(Color.parseColor("#4A4A4A"));
                    label5.setTextColor(Color.parseColor("#4A4A4A"));

                    cardOptionOne.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    cardOptionTwo.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    cardOptionThree.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    cardOptionFour.setCardBackgroundColor(Color.parseColor("#ffffff"));

                    cardOptionOne.setEnabled(true);
                    cardOptionTwo.setEnabled(true);
                    cardOptionThree.setEnabled(true);
                    cardOptionFour.setEnabled(true);
                }
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        CM = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = CM.getActiveNetworkInfo();
        //fetching inflater from main layout
        layoutInflater = getLayoutInflater();
        //fetching layout from toast xml
        View layout = layoutInflater.inflate(com.lorreza.R.layout.toast, (ViewGroup) findViewById(com.lorreza.R.id.toast));
        toastView = layout;
        // A null NetworkInfo, a disconnected network and an unavailable network are all treated as
        // offline. In that case no navigation happens.
        if ((networkInfo == null) || (!networkInfo.isConnected()) || (!networkInfo.isAvailable())) {
            // Limits the offline toast to one per 2000 ms, so repeated back presses do not stack
            // toasts.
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
        } else if (attemptCount.intValue() >= 2) {
            if (interstitialAd.a()) {
                interstitialAd.f();
                interstitialAd.c(new a_2() {
                    @Override
                    public void a() {
                        AdUtils.logAdClosed(interstitialAd);

                        // The reset happens before putExtra, so HomeActivity receives 0 under
                        // "key" after this path.
                        attemptCount = 0;
                        // HomeActivity is started only when one of the two layouts is visible. The
                        // back press never reaches the superclass, so this activity is not
                        // finished here.
                        if (layoutLevels.getVisibility() == View.VISIBLE) {
                            //starting home activity
                            Intent i = new Intent(MainActivity.this, com.lorreza.HomeActivity.class);
                            i.putExtra("key", attemptCount);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                        } else if (layoutMain.getVisibility() == View.VISIBLE) {
                            //starting home activity
                            Intent i = new Intent(MainActivity.this, com.lorreza.HomeActivity.class);
                            i.putExtra("key", attemptCount);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                        }
                    }
                });
            } else {
                attemptCount = 0;
                if (layoutLevels.getVisibility() == View.VISIBLE) {
                    //starting home activity
                    Intent i = new Intent(this, com.lorreza.HomeActivity.class);
                    i.putExtra("key", attemptCount);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                } else if (layoutMain.getVisibility() == View.VISIBLE) {
                    //starting home activity
                    Intent i = new Intent(this, com.lorreza.HomeActivity.class);
                    i.putExtra("key", attemptCount);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                }
            }
        } else {
            // The updated count is what HomeActivity receives under "key".
            attemptCount = AdUtils.increment(attemptCount,1);
            if (layoutLevels.getVisibility() == View.VISIBLE) {
                //starting home activity
                Intent i = new Intent(this, com.lorreza.HomeActivity.class);
                i.putExtra("key", attemptCount);
                startActivity(i);
                overridePendingTransition(0, 0);
            } else if (layoutMain.getVisibility() == View.VISIBLE) {
                //starting home activity
                Intent i = new Intent(this, com.lorreza.HomeActivity.class);
                i.putExtra("key", attemptCount);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        }
    }


}
