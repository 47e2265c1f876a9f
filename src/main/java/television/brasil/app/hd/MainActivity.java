/*
 * Shows a list of channels read from the "noti" node of a Firebase Realtime Database, ordered by
 * key, along with a side menu, banner and interstitial ads, and dialogs for rating, sharing,
 * contact and exit. onCreate builds the menu, the buttons and the FirebaseRecyclerAdapter. onStart
 * starts the adapter listening, loads the banner and creates a fresh interstitial while a blocking
 * loading dialog is shown, and onStop stops listening. Tapping a row stores its data in
 * detalleIntent and shows the interstitial. The ad listener made in onStart then opens the detail
 * screen when the ad closes, and a launch counter in shared preferences decides when the rating
 * dialog appears.
 */
package television.brasil.app.hd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;

import es.dmoral.toasty.Toasty;

import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    Intent detalleIntent;
    /**
     * Static, so it lasts for the whole process rather than for one activity instance; it keeps
     * persistence from being enabled a second time when the activity is created again.
     */
    static boolean isInitialized = false;
    private FirebaseDatabase mFirebaseInstance;
    private DatabaseReference mSearchedLocationReference;
    private ValueEventListener mSearchedLocationReferenceListener;
    private DatabaseReference mDatabase;
    private RecyclerView mChannelsRV;
    TextView bien;
    private FirebaseRecyclerAdapter<noti, NewsViewHolder> mChannelsRVAdapter;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    Button contactButton;
    Button shareButton;
    Button versionButton;
    Button up;
    LinearLayout cuard;
    LinearLayout sec;
    Button ahorano;
    Button perso;
    Button ok;
    EditText name;
    ListView lista;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies before any view is created.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        // The Firebase library accepts setPersistenceEnabled only before the database instance is
        // otherwise used and throws on a later call; the flag skips the call after the first
        // creation, and the catch keeps a rejected call from stopping onCreate.
        try{
            if(!isInitialized) {
                FirebaseDatabase.getInstance().setPersistenceEnabled(true);
                isInitialized=true;

            }
            }catch(Exception exception) {
            exception.printStackTrace();

        }
                // The same reference feeds the adapter query below; keepSynced keeps this node's
                // local copy refreshed even while no listener is attached, so with persistence on
                // the list can fill from the disk cache.
                DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("noti");
                ref.keepSynced(true);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_main);
        this.setTitle("Lista de Canales");
        mContext = this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        int number = 0;
        // Launch counter kept in the private "valor" file. Each launch stores
        // the value read plus one: the first launch reads 0 and writes 1, the second reads 1, and
        // the third reads 2.
        SharedPreferences settings = getBaseContext().getSharedPreferences("valor", MODE_PRIVATE);
        // A missing key yields the default 0 held in number, which is why the first launch reads
        // 0.
        number = settings.getInt("mystar", number);
        Log.i("numero", String.format(Locale.US, "value = %d", number));
        SharedPreferences.Editor editor = settings.edit();
        // The increment is stored before rate() can run, so a NO in the rating dialog overwrites
        // this value with 0.
        editor.putInt("mystar", number + 1);
        editor.apply();
        // Ask for a rating on the third launch
        if(number==2){
            rate();
        }
           // The menu icon is tinted white with SRC_ATOP and used as the up indicator, so the home
           // button handled in onOptionsItemSelected opens the side menu instead of navigating up.
           Drawable drawable = getResources().getDrawable(R.drawable.menu);
        drawable.setColorFilter(getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        this.setTitle("Lista de Canales");
        // attach to current activity;
        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.drawable.fndo);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);
        // create menu items;
        itemHome = new ResideMenuItem(this,R.drawable.bk,"");
        itemRate = new ResideMenuItem(this,R.drawable.star, "Rate APP");
        itemAbout = new ResideMenuItem(this,R.drawable.dev, "About");
        itemHome.setOnClickListener(this);
        itemRate.setOnClickListener(this);
        itemAbout.setOnClickListener(this);
        resideMenu.setScaleValue(0.6f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.addMenuItem(itemHome, ResideMenu.DIRECTION_LEFT);
        versionButton=findViewById(R.id.button10);
        shareButton=findViewById(R.id.button12);
        contactButton=findViewById(R.id.button11);
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contact();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 share();
            }
        });
        versionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The version text is a fixed string, not read from the package info.
                Toasty.success(MainActivity.this, "Version 1.0", Toast.LENGTH_SHORT, true).show();

            }
        });
        resideMenu.addMenuItem(itemRate, ResideMenu.DIRECTION_LEFT);
        resideMenu.addMenuItem(itemAbout, ResideMenu.DIRECTION_LEFT);
        mChannelsRV = findViewById(R.id.myRecycleView);

        // Ordering by key lists the children of "noti" in ascending key order; the adapter maps
        // each child to a noti object.
        Query channelsQuery = ref.orderByKey();
        mChannelsRV.hasFixedSize();
        mChannelsRV.setLayoutManager(new LinearLayoutManager(this));
            // The adapter receives data only between startListening in onStart and stopListening
            // in onStop, so it must be built here, before the first onStart.
            FirebaseRecyclerOptions channelOptions = new FirebaseRecyclerOptions.Builder<noti>().setQuery(channelsQuery, noti.class).build();
            mChannelsRVAdapter = new FirebaseRecyclerAdapter<noti, NewsViewHolder>(channelOptions) {
                @Override
                protected void onBindViewHolder(NewsViewHolder newsViewHolder, int i, final noti model) {
                    newsViewHolder.setTitle(model.getTitle());
                    newsViewHolder.setDesc(model.getDesc());
                    newsViewHolder.mView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // detalleIntent is a field rather than a local because the ad listener set
                            // up in onStart reads it. Each tap overwrites it, so the last tapped
                            // row is the one that opens.
                            detalleIntent = new Intent(getApplicationContext(), detalle.class);
                            // With FLAG_ACTIVITY_CLEAR_TOP, if a detail screen already sits in the
                            // task, the activities above it are cleared instead of stacking
                            // another copy.
                            detalleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // The detail screen is opened once the interstitial ad is closed
                            detalleIntent.putExtra("namecanal1", model.getTitle());
                            detalleIntent.putExtra("desc", model.getDesc());
                            detalleIntent.putExtra("canal1", model.getUrl());
                            detalleIntent.putExtra("imgs", model.getImage());
                            // A new load is requested right after show so the next tap has an ad
                            // ready; the listener set in onStart stays on the same InterstitialAd
                            // object.
                            mInterstitialAd.show();
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                        }
                    });
                }
                @Override
                public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Inflating with attachToRoot false leaves adding the row view to the
                    // RecyclerView itself.
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item,parent,false);
                    return new NewsViewHolder(view);
                }
            };
            mChannelsRV.setAdapter(mChannelsRVAdapter);
    }
    /**
     * Keeps the row's root view so the adapter can put the click listener on the whole row; both
     * setters look up their TextView on each call.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        View mView;
        public NewsViewHolder(View v) {
            super(v);
            mView = v;
        }
        public void setTitle(String title){
            TextView post_title = mView.findViewById(R.id.post_title);
            post_title.setText(title);
        }
        public void setDesc(String desc){
            TextView post_desc = mView.findViewById(R.id.post_desc);
            post_desc.setText(desc);
        }

    }
    private MainActivity mContext;
    private ResideMenu resideMenu;
    private ResideMenuItem itemHome;
    private ResideMenuItem itemRate;
    private ResideMenuItem itemAbout;
    private ResideMenuItem itemCalendar;

    /**
     * Both callbacks are empty, so opening or closing the menu triggers nothing here.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };

    @Override
    public void onClick(View view) {

        if (view == itemHome){
        } else if (view == itemRate){

            // Same dialog as rate(), except that NO here leaves the launch counter unchanged.
            new FancyAlertDialog.Builder(this)
                    .setTitle("IMPORTANTE")
                    .setBackgroundColor(Color.parseColor("#FFDF0D")) //Don't pass R.color.colorvalue
                    .setMessage("Valora la app en Google Play!")
                    .setNegativeBtnText("NO")
                    .setPositiveBtnBackground(Color.parseColor("#36AD07"))  //Don't pass R.color.colorvalue
                    .setPositiveBtnText("SI")
                    .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                    .setAnimation(Animation.POP)
                    .isCancellable(false)
                    .setIcon(R.drawable.ic_star_border_black_24dp, Icon.Visible)
                    .OnPositiveClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick() {
                            startActivity(new Intent
                                    (Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "television.brasil.app.hd")));

                        }
                    })
                    .OnNegativeClicked(new FancyAlertDialogListener() {
                        @Override
                        public void OnClick() {
                        }
                    })
                    .build();


        } else if (view == itemAbout){
            about();
        }

        // Runs after every branch, so picking any item also closes the menu.
        resideMenu.closeMenu();
    }
    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog cannot be cancelled, so the screen stays blocked until the
        // interstitial reports that it has loaded or failed.
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
        View view = inflater.inflate(R.layout.loading, null);
        builder.setView(view);
        builder.create();
        builder.setCancelable(false);
        final AlertDialog dialog =builder.show();
//        -----------------------------------------AdMob-----------------------------------------------
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Listening starts in onStart and stops in onStop, so the list follows the database only
        // while the activity is visible.
        mChannelsRVAdapter.startListening();
        // A new InterstitialAd is made on every onStart, replacing the previous one and its
        // listener; the dialog this listener captures is the one shown in this same onStart.
        mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // On failure the loading dialog is replaced by a blocking error dialog. Its
                    // button recreates the activity, which runs onCreate and onStart again and
                    // requests a new ad. A reload requested after an ad was shown has no loading
                    // dialog: its failure shows nothing, and the next onStart requests a new ad.
                    if (!dialog.isShowing()) {
                        return;
                    }
                    dialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(MainActivity.this);
                    View view = inflater.inflate(R.layout.error, null);
                    Button retryButton=view.findViewById(R.id.button9);
                    retryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recreate();
                        }
                    });
                    builder.setView(view);
                    builder.create();
                    builder.setCancelable(false);
                    builder.show();
                }

                @Override
                public void onAdLoaded() {
                    // Also fires for the reload after each show; dismissing a dialog that is
                    // already gone has no effect.
                    dialog.dismiss();
                }

                @Override
                public void onAdClosed() {
                    // Reads the intent stored by the most recent row tap.
                    startActivity(detalleIntent);
                }
            });
            // The ad unit id is set before loadAd, which needs it to make the request.
            mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with startListening in onStart; without it the adapter would keep its database
        // listeners while the activity is stopped.
        mChannelsRVAdapter.stopListening();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up button enabled in onCreate and given the menu icon.
            case android.R.id.home:
                resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


     /**
      * Asks before finishing; unlike the other dialogs this one can be cancelled, which leaves the
      * activity open.
      */
     public  void exit() {

         new FancyAlertDialog.Builder(this)
                 .setTitle("IMPORTANTE")
                 .setBackgroundColor(Color.parseColor("#AD0707")) //Don't pass R.color.colorvalue
                 .setMessage("¿Realmente desea salir?")
                 .setNegativeBtnText("NO")
                 .setPositiveBtnBackground(Color.parseColor("#AD0707"))  //Don't pass R.color.colorvalue
                 .setPositiveBtnText("SI")
                 .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                 .setAnimation(Animation.SLIDE)
                 .isCancellable(true)
                 .setIcon(R.drawable.ic_error_outline_white_24dp, Icon.Visible)
                 .OnPositiveClicked(new FancyAlertDialogListener() {
                     @Override
                     public void OnClick() {
                         finish();

                     }
                 })
                 .OnNegativeClicked(new FancyAlertDialogListener() {
                     @Override
                     public void OnClick() {
                     }
                 })
                 .build();

    }

    @Override
    public void onBackPressed(){
        // The first back press closes an open side menu; only a back press with the menu closed
        // asks to exit.
        if(resideMenu.isOpened()) {
            resideMenu.closeMenu();
            return;
        }
            exit();
    }
    public void rate() {
        new FancyAlertDialog.Builder(this)
                .setTitle("IMPORTANTE")
                .setBackgroundColor(Color.parseColor("#FFDF0D")) //Don't pass R.color.colorvalue
                .setMessage("Valora la app en Google Play!")
                .setNegativeBtnText("NO")
                .setPositiveBtnBackground(Color.parseColor("#36AD07"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("SI")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.ic_star_border_black_24dp, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        // The market: scheme opens the app's store page in an app that handles
                        // that scheme.
                        startActivity(new Intent
                                (Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "television.brasil.app.hd")));

                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                        // Resetting to 0 restarts the count: the next launches read 0, 1 and 2, so
                        // the prompt returns on the third launch after this one. After SI the
                        // stored value is already 3 and only grows, so number never equals 2
                        // again.
                        SharedPreferences settings = getBaseContext().getSharedPreferences("valor", MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putInt("mystar", 0);
                        editor.apply();
                    }
                })
                .build();
    }
    /**
     * Both buttons read OK and only close the dialog.
     */
    public void about() {
        new FancyAlertDialog.Builder(this)
                .setTitle("DEVELOPER")
                .setBackgroundColor(Color.parseColor("#36AD07")) //Don't pass R.color.colorvalue
                .setMessage("CARLOS MENDOZA RUIZ")
                .setPositiveBtnBackground(Color.parseColor("#36AD07"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("OK")
                .setNegativeBtnText("OK")
                .setNegativeBtnBackground(Color.parseColor("#36AD07"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.dev, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                    }
                })
                .build();
    }
    public void share() {
        new FancyAlertDialog.Builder(this)
                .setTitle("IMPORTANTE")
                .setBackgroundColor(Color.parseColor("#ED9209")) //Don't pass R.color.colorvalue
                .setMessage("Comparte este aplicación con tus amigos para que puedan disfrutar de la Tv")
                .setPositiveBtnBackground(Color.parseColor("#ED9209"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("SI")
                .setNegativeBtnText("NO")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.sharede, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {

                        // ACTION_SEND with type text/plain lets the system offer any app that
                        // accepts shared text; the text carries the app's store page address.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, "Con esta aplicación puedo ver la TV Gratis desde mi dispositivo android  " +"https://play.google.com/store/apps/details?id=" + "television.brasil.app.hd" );
                        sendIntent.setType("text/plain");
                        startActivity(sendIntent);

                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                    }
                })
                .build();
    }
    public void contact() {
        new FancyAlertDialog.Builder(this)
                .setTitle("IMPORTANTE")
                .setBackgroundColor(Color.parseColor("#098BAF")) //Don't pass R.color.colorvalue
                .setMessage("Quieres Contactarnos?")
                .setPositiveBtnBackground(Color.parseColor("#098BAF"))  //Don't pass R.color.colorvalue
                .setPositiveBtnText("SI")
                .setNegativeBtnText("NO")
                .setNegativeBtnBackground(Color.parseColor("#FFA9A7A8"))  //Don't pass R.color.colorvalue
                .setAnimation(Animation.POP)
                .isCancellable(false)
                .setIcon(R.drawable.mil, Icon.Visible)
                .OnPositiveClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {

                        // The message/rfc822 type targets mail apps, EXTRA_EMAIL takes a string
                        // array of recipients, and createChooser with a null title shows the
                        // system chooser every time instead of using a default app.
                        Intent Email = new Intent(Intent.ACTION_SEND);
                        Email.setType("message/rfc822");
                        Email.putExtra(Intent.EXTRA_SUBJECT, "Usuario de App TV");
                        Email.putExtra(Intent.EXTRA_TEXT, "");
                        Email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contacto@mail.example"});
                        Intent chooser = Intent.createChooser(Email, null);
                        startActivity(chooser);

                    }
                })
                .OnNegativeClicked(new FancyAlertDialogListener() {
                    @Override
                    public void OnClick() {
                    }
                })
                .build();
    }
}
