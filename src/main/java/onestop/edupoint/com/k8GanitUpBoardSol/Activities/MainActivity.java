/*
 * MainActivity lists 18 fixed chapter entries in a RecyclerView, loads a banner ad, and keeps one
 * interstitial ad loaded. Tapping an entry opens AllDataShow with that entry's number string as
 * the "Type" extra. For chapters 3, 7, 11 and 18, a loaded interstitial is shown first, and
 * AllDataShow is launched later from the ad's close callback. That callback finds the chapter
 * through the shared topicHolder field set by the tap. The options menu offers share and rate, and
 * the back key opens an exit dialog instead of leaving at once.
 */
package onestop.edupoint.com.k8GanitUpBoardSol.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import onestop.edupoint.com.k8GanitUpBoardSol.Adapter.DividerItemDecoration;
import onestop.edupoint.com.k8GanitUpBoardSol.Adapter.RecyclerTouchListener;
import onestop.edupoint.com.k8GanitUpBoardSol.Adapter.TopicAdapter;
import onestop.edupoint.com.k8GanitUpBoardSol.Adapter.TopicHolder;
import onestop.edupoint.com.k8GanitUpBoardSol.R;

public class MainActivity extends AppCompatActivity {
    /**
     * Wraps topiclist itself, so entries added to the list later appear once the adapter is
     * notified.
     */
    private TopicAdapter mAdapter;
    /**
     * A tap position indexes this list directly, so its order must match the order in which the
     * adapter shows the entries.
     */
    public List<TopicHolder> topiclist = new ArrayList<>();
    private RecyclerView recyclerView;
    InterstitialAd mInterstitialAd;
    LinearLayout linearLayout;
    /**
     * Holds the most recently tapped entry, because the interstitial close listener runs later and
     * has no position of its own.
     */
    TopicHolder topicHolder;
    Dialog myDialog;
    /**
     * Kept as a field so the same request can reload the interstitial after each close.
     */
    AdRequest adRequest;
    Toolbar toolbar;

    /**
     * The banner is set visible only in onAdLoaded, so a failed load leaves it as the layout
     * declares it.
     */
    public void BannerAds() {
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        myDialog = new Dialog(this);
        // Must run after setContentView, because it looks up the adView in the inflated layout.
        BannerAds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("K8-गणित-UPBoard-Sol");
        toolbar.setSubtitle("✌Example Studio Apps✌");
        linearLayout = findViewById(R.id.MainLay);
        // Built over the still-empty list, which preparePaper fills at the end of onCreate.
        mAdapter = new TopicAdapter(topiclist);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onLongClick(View view, int position) {

            }

            @Override
            public void onClick(View view, int position) {
                // The entry is stored in the field before any ad is shown, so onAdClosed launches
                // the chapter that was tapped.
                topicHolder = topiclist.get(position);
                // The four numbered branches behave the same way. For example, tapping "7: युगपत
                // समीकरण" at position 6 gives cNUM "7". If the interstitial is loaded, it is shown
                // and AllDataShow waits for onAdClosed; otherwise AllDataShow opens at once.
                if (topicHolder.getcNUM().equalsIgnoreCase("3")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent pdfIntent = new Intent(MainActivity.this, AllDataShow.class);
                        pdfIntent.putExtra("Type", topicHolder.getcNUM());
                        MainActivity.this.startActivity(pdfIntent);
                    }
                } else if (topicHolder.getcNUM().equalsIgnoreCase("7")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent pdfIntent = new Intent(MainActivity.this, AllDataShow.class);
                        pdfIntent.putExtra("Type", topicHolder.getcNUM());
                        MainActivity.this.startActivity(pdfIntent);
                    }
                } else if (topicHolder.getcNUM().equalsIgnoreCase("11")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent pdfIntent = new Intent(MainActivity.this, AllDataShow.class);
                        pdfIntent.putExtra("Type", topicHolder.getcNUM());
                        MainActivity.this.startActivity(pdfIntent);
                    }
                } else if (topicHolder.getcNUM().equalsIgnoreCase("18")) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Intent pdfIntent = new Intent(MainActivity.this, AllDataShow.class);
                        pdfIntent.putExtra("Type", topicHolder.getcNUM());
                        MainActivity.this.startActivity(pdfIntent);
                    }
                } else {
                    Intent pdfIntent = new Intent(MainActivity.this, AllDataShow.class);
                    pdfIntent.putExtra("Type", topicHolder.getcNUM());
                    MainActivity.this.startActivity(pdfIntent);
                }
            }

        }));
        // Created later in onCreate than the touch listener, but taps only arrive after onCreate
        // returns, so the field is set before the click handler reads it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.FullScreen));
        adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The chapter launch runs only here for a gated tap where the ad was shown, so the
                // tap still reaches AllDataShow after the ad closes.
                Intent intent = new Intent(MainActivity.this, AllDataShow.class);
                intent.putExtra("Type", topicHolder.getcNUM());
                MainActivity.this.startActivity(intent);
                // Reloading after each close lets a later gated tap show an ad again; until the
                // load completes, isLoaded is false and taps open directly.
                mInterstitialAd.loadAd(adRequest);
            }
        });

        // Runs after the adapter is attached, which is why preparePaper ends with
        // notifyDataSetChanged.
        preparePaper();
    }


    /**
     * Each entry takes a display title, a shared subtitle and a number string. Only the number
     * string is sent to AllDataShow and compared in the click handler, so it must stay in step
     * with those checks.
     */
    private void preparePaper() {
        TopicHolder topic = new TopicHolder("1: परिमेय संख्याओं पर संक्रियाएँ", "K-8 UPBoard गणित", "1");
        topiclist.add(topic);

        topic = new TopicHolder("2: वर्गमूल", "K-8 UPBoard गणित", "2");
        topiclist.add(topic);

        topic = new TopicHolder("3: घनमूल", "K-8 UPBoard गणित", "3");
        topiclist.add(topic);

        topic = new TopicHolder("4: सर्व समिकाएँ", "K-8 UPBoard गणित", "4");
        topiclist.add(topic);

        topic = new TopicHolder("5: बीजीय व्यंजकों का भाग एवं गुणनखंड", "K-8 UPBoard गणित", "5");
        topiclist.add(topic);

        topic = new TopicHolder("6: संख्याओं से खेल", "K-8 UPBoard गणित", "6");
        topiclist.add(topic);

        topic = new TopicHolder("7: युगपत समीकरण", "K-8 UPBoard गणित", "7");
        topiclist.add(topic);

        topic = new TopicHolder("8: वर्ग समीकरण", "K-8 UPBoard गणित", "8");
        topiclist.add(topic);

        topic = new TopicHolder("9: समान्तर रेखाएँ", "K-8 UPBoard गणित", "9");
        topiclist.add(topic);

        topic = new TopicHolder("10: चतुर्भुज की रचनाएँ", "K-8 UPBoard गणित", "10");
        topiclist.add(topic);

        topic = new TopicHolder("11: वाणिज्य गणित", "K-8 UPBoard गणित", "11");
        topiclist.add(topic);

        topic = new TopicHolder("12: बैंकिंग", "K-8 UPBoard गणित", "12");
        topiclist.add(topic);

        topic = new TopicHolder("13: वृत्त और चक्रीय चतुर्भज", "K-8 UPBoard गणित", "13");
        topiclist.add(topic);

        topic = new TopicHolder("14: वृत्त की स्पर्श रेखाएँ", "K-8 UPBoard गणित", "14");
        topiclist.add(topic);

        topic = new TopicHolder("15: सॉख्यिकी", "K-8 UPBoard गणित", "15");
        topiclist.add(topic);

        topic = new TopicHolder("16: संभावना (प्रायिकता)", "K-8 UPBoard गणित", "16");
        topiclist.add(topic);

        topic = new TopicHolder("17: कार्तीय तल", "K-8 UPBoard गणित", "17");
        topiclist.add(topic);

        topic = new TopicHolder("18: क्षेत्रमिति (मेंसुरेशन)", "K-8 UPBoard गणित", "18");
        topiclist.add(topic);

        // The adapter was attached while the list was empty, so it must be told the 18 entries now
        // exist.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // There is no return here, so the id still goes through the switch and the super call
        // below.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        switch (item.getItemId()) {
            case R.id.action_share:
                shareAppLink();
                break;
            case R.id.action_rate:
                rating();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void shareAppLink() {
        // Building the link from the package name keeps the shared store URL matched to the
        // installed app id.
        String packageName = getApplicationContext().getPackageName();
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Class-8 गणित UPBoard Solutions in Hindi Medium: https://play.google.com/store/apps/details?id=" + packageName);
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    public void rating() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of this app's back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            // No store app installed: open the store page in a browser
            String packageName = getPackageName();
            // The web store URL uses the same package id as the market URI.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // The one Dialog from onCreate is reused, and setContentView replaces its views, so the
        // listeners below are attached fresh on each back press.
        myDialog.setContentView(R.layout.custompopup);
        ImageView closeMe = myDialog.findViewById(R.id.closeme);
        TextView cancel = myDialog.findViewById(R.id.btn_cancel);
        TextView okay = myDialog.findViewById(R.id.btn_okay);
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Finishes this activity and every activity below it in the same task that shares
                // its affinity.
                ActivityCompat.finishAffinity(MainActivity.this);
            }
        });
        myDialog.show();
        closeMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button opens the URL from the weblink string resource in a browser
                // instead of just closing the dialog.
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
                launchBrowser.setData(Uri.parse(getString(R.string.weblink)));
                startActivity(launchBrowser);
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }
}
