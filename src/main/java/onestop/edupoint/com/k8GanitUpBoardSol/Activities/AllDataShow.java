/*
 * Displays one chapter PDF bundled in the app's assets, chosen by the "Type" string extra of the
 * starting intent, in a PDF viewer with a scroll handle and a toolbar title naming the chapter.
 * onCreate loads a banner ad and wires the toolbar's up navigation. It then matches Type against
 * "1" through "18" to pick the asset file and title. The activity registers itself as the
 * page-change listener, records the current page, and requests a full-screen ad when that page
 * reaches 20. The options menu leads to a page-jump dialog that validates input against the
 * viewer's page count, and to sharing, day or night rendering, and a store rating page.
 */
package onestop.edupoint.com.k8GanitUpBoardSol.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import onestop.edupoint.com.k8GanitUpBoardSol.R;

/**
 * Acts as its own OnPageChangeListener, so every chapter load below reports page changes to
 * onPageChanged.
 */
public class AllDataShow extends AppCompatActivity implements OnPageChangeListener {
    PDFView pdfView;
    Toolbar toolbar;
    RelativeLayout drwa;
    /**
     * Holds the last page value reported by the viewer; it starts at 0 and is read only inside
     * onPageChanged.
     */
    Integer pageNumber = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before BannerAds and the findViewById calls, because they look up
        // views inside it.
        setContentView(R.layout.activity_all_data_show);
        BannerAds();
        pdfView = findViewById(R.id.pdfv);
        drwa = findViewById(R.id.drwa);
        toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be installed as the action bar before getSupportActionBar is used for
        // the up button and, later, for the chapter title.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setSubtitle("✌Demo Learning Studio✌");
        // The navigation icon behaves like the back key and closes this activity the same way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The branches differ only in the asset name ch-N.pdf and the title suffix Ch-N, and
        // matching ignores case. For example, Type "7" opens ch-7.pdf and sets a title ending in
        // Ch-7. A value outside "1" to "18" matches no branch, so the viewer stays empty and the
        // title is left unchanged.
        if (getIntent().getStringExtra("Type").equalsIgnoreCase("1")) {
            pdfView.fromAsset("ch-1.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-1");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("2")) {
            pdfView.fromAsset("ch-2.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-2");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("3")) {
            pdfView.fromAsset("ch-3.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-3");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("4")) {
            pdfView.fromAsset("ch-4.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-4");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("5")) {
            pdfView.fromAsset("ch-5.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-5");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("6")) {
            pdfView.fromAsset("ch-6.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-6");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("7")) {
            pdfView.fromAsset("ch-7.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-7");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("8")) {
            pdfView.fromAsset("ch-8.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-8");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("9")) {
            pdfView.fromAsset("ch-9.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-9");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("10")) {
            pdfView.fromAsset("ch-10.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-10");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("11")) {
            pdfView.fromAsset("ch-11.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-11");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("12")) {
            pdfView.fromAsset("ch-12.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-12");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("13")) {
            pdfView.fromAsset("ch-13.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-13");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("14")) {
            pdfView.fromAsset("ch-14.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-14");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("15")) {
            pdfView.fromAsset("ch-15.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-15");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("16")) {
            pdfView.fromAsset("ch-16.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-16");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("17")) {
            pdfView.fromAsset("ch-17.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-17");
        } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("18")) {
            pdfView.fromAsset("ch-18.pdf")
                    .scrollHandle(new DefaultScrollHandle(AllDataShow.this))
                    .onPageChange(AllDataShow.this)
                    .load();
            getSupportActionBar().setTitle("K8 गणित Ch-18");
        }

    }

    InterstitialAd mInterstitialAd;

    /**
     * Requests a banner for the layout's adView and makes the view visible only once an ad has
     * loaded, so the slot keeps its layout visibility until then.
     */
    public void BannerAds() {
        final AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        if (pageNumber == 20) {
            mInterstitialAd = new InterstitialAd(getApplicationContext());
            mInterstitialAd.setAdUnitId(getString(R.string.FullScreen));
            final AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // isLoaded is checked again inside the load callback before show is called.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            });

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        switch (item.getItemId()) {

            case R.id.action_search:
                jumpToPageOfPdf();
                break;

            case R.id.action_share:
                shareAppLink();
                break;

            // The day and night options only toggle the viewer's night-mode rendering flag; the
            // loaded document and the current page stay as they are.
            case R.id.action_daymode:
                pdfView.setNightMode(false);
                break;

            case R.id.action_nightmode:
                pdfView.setNightMode(true);
                break;

            case R.id.action_rate:
                rating();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_main, whose item ids are the ones dispatched in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void jumpToPageOfPdf() {
        // Density converts the dp padding below into pixels. At a density of 2.0, the text field
        // gets 48, 16, 48 and 10 px of left, top, right and bottom padding.
        float density = getResources().getDisplayMetrics().density;

        final EditText editText = new EditText(this);
        editText.setHint("Enter Page Number");
        // The phone input class brings up a numeric-style keypad. The text can still contain
        // characters other than digits, which isValidPageNumber rejects.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);

        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle("Jump To Page")
                .setPositiveButton("ok", null)
                .setNegativeButton("cancel", null);

        final AlertDialog dialog = alert.create();
        dialog.setView(editText, (int) (24 * density), (int) (8 * density), (int) (24 * density), (int) (5 * density));

        // show must run before getButton, which returns the button only once the dialog has been
        // shown.
        dialog.show();
        // Replace the default positive-button handler so the dialog stays open on invalid input
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input_pg_number = editText.getText().toString();
                if (isValidPageNumber(input_pg_number)) {
                    dialog.dismiss();
                    // Users count pages from 1, while jumpTo takes an index from 0, so entering 5
                    // jumps to index 4. The true argument asks the viewer to animate the move.
                    int jump_to = Integer.valueOf(input_pg_number) - 1;
                    pdfView.jumpTo(jump_to, true);
                } else editText.setError("invalid_page_number");
            }
        });
    }

    /**
     * Accepts only a nonempty, all-digit string whose value lies from 1 to the loaded document's
     * page count. With 12 pages, "12" passes, and "0" and "13" fail. A digit string too long for
     * an int makes Integer.valueOf throw; the exception is caught and printed, and the method
     * returns false.
     */
    public boolean isValidPageNumber(String inputStr) {
        if (TextUtils.isEmpty(inputStr) || !TextUtils.isDigitsOnly(inputStr))
            return false;
        int maxPgCount = pdfView.getPageCount();
        try {
            int page = Integer.valueOf(inputStr);
            if (page > 0 && page <= maxPgCount) return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends a plain-text share through ACTION_SEND with a store link built from this app's package
     * name, so the link follows whatever id the app is installed under.
     */
    public void shareAppLink() {
        String packageName = getApplicationContext().getPackageName();
        String shareBody = "Class-8 गणित UPBoard Solutions in Hindi Medium: https://play.google.com/store/apps/details?id=" + packageName;
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    public void rating() {
        final String packageName = getPackageName();
        // Opens this app's store page through a market URI. NO_HISTORY drops the store screen from
        // the history once the user leaves it, and NEW_DOCUMENT together with MULTIPLE_TASK opens
        // it in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // Fall back to the web store page when no market app is installed
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));

        }
    }

}
