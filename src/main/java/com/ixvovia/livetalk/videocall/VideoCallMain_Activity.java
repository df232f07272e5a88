/*
 * Main screen of the video chat app. onCreate builds a fullscreen layout and shows the stored user
 * name and saved picture. It then starts a banner ad, a second interstitial network and a
 * registration request, and runs the mediation SDK's init, resume, capping-event,
 * load-interstitial and set-listener steps inline, in that order, on one shared singleton. The
 * tap-to-call button goes through connect(), which opens the call screen only once camera and
 * microphone are granted. The settings icon opens Settings_Activity and then shows a mediation
 * interstitial if one is ready. A picture chosen by the user is stored by path in the "userdata"
 * preferences and reloaded on the next create.
 */
package com.ixvovia.livetalk.videocall;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.InstallReferrerListener;
import app.ads.MainInterstitialAdListener;
import app.ads.RegisterCallback;
import app.ads.VideoCallDialogClickListener;
import app.ads.api.ApiClientFactory;
import app.ads.api.ApiService;

import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ironsource.eventsmodule.EventData;
import com.ironsource.mediationsdk.AppContextHolder;
import com.ironsource.mediationsdk.AppContextTask;
import com.ironsource.mediationsdk.CallbackThrottler;
import com.ironsource.mediationsdk.InterstitialListenerHolder;
import com.ironsource.mediationsdk.InterstitialManager;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceObject;
import com.ironsource.mediationsdk.MediationInitializer;
import com.ironsource.mediationsdk.ProgIsManager;
import com.ironsource.mediationsdk.ProgRvManager;
import com.ironsource.mediationsdk.RewardedVideoManager;
import com.ironsource.mediationsdk.config.ConfigValidationResult;
import com.ironsource.mediationsdk.events.InterstitialEventsManager;
import com.ironsource.mediationsdk.events.MediationEventsManager;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.IronSourceLoggerManager;
import com.ironsource.mediationsdk.model.InterstitialPlacement;
import com.ironsource.mediationsdk.utils.CappingManager;
import com.ironsource.mediationsdk.utils.ContextProvider;
import com.ironsource.mediationsdk.utils.ErrorBuilder;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.ixvovia.livetalk.videocall.Util.SquareImageView;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds its views and ad objects as public fields. This lets helper listeners built with this
 * activity as argument, such as GenderImageClickListener and InstallReferrerListener, reach them.
 */
public class VideoCallMain_Activity extends AppCompatActivity {
    public Button tapToCallButton;
    public ImageView moreOptionView;
    public TextView displayNameView, waitingMessageView;
    public RelativeLayout genderLayout;
    public SquareImageView genderImageView;
    /**
     * Set in the constructor to the activity itself. It is only usable as a Context after the
     * framework attaches the base context, which happens before onCreate.
     */
    public Context appContext;

    /**
     * Bound to the "userdata" preferences near the end of onCreate. It must be set before
     * onActivityResult writes through it.
     */
    public SharedPreferences userPrefs;

    /**
     * Second-network interstitial, created and loaded in onCreate and destroyed in onDestroy.
     */
    public InterstitialAd interstitialAd;
    /**
     * Static, so its value is shared by every instance of this activity. onResume clears it when
     * it reaches exactly 3.
     */
    public static int dialogClickCount;
    public int retryCount;

    /**
     * Banner view looked up in onCreate and destroyed in onDestroy.
     */
    public AdView adView;

    /**
     * Stores this instance as appContext. No framework Context methods are called here, because
     * the base context is not attached yet.
     */
    public VideoCallMain_Activity() {
        this.appContext = this;
    }

    @Override
    public void onCreate(Bundle state) {
        // Both values are cached once and reused by every mediation step below: the failed-init
        // status to compare against, and the API tag to log under.
        MediationInitializer.EInitStatus initFailed = MediationInitializer.EInitStatus.INIT_FAILED;
        IronSourceLogger.IronSourceTag apiCategory = IronSourceLogger.IronSourceTag.API;
        super.onCreate(state);
        // The no-title feature has to be requested before setContentView adds content. Otherwise
        // the framework refuses the request with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video_call);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The views are looked up right after setContentView. Earlier they would be null, and the
        // listeners and text below depend on them.
        moreOptionView = findViewById(R.id.imgMoreOption);
        displayNameView = findViewById(R.id.txtDisplayName);
        genderLayout = findViewById(R.id.linGender);
        waitingMessageView = findViewById(R.id.txtWaitingMessage);
        genderImageView = findViewById(R.id.imgGenderType);

        genderImageView.setOnClickListener(new GenderImageClickListener(this));

        Constant.isFirstLaunch(this);

        String userName = Constant.getUserName(VideoCallMain_Activity.this);
        getSharedPreferences(Constant.prefsName, MODE_PRIVATE).getInt(Constant.genderKey, 1);
        // Shows whatever name Constant.getUserName returned for this activity.
        displayNameView.setText(userName);

        // The value from Constant.getAdLoaded decides whether the install-referrer lookup runs.
        boolean isConsent = Constant.getAdLoaded(VideoCallMain_Activity.this);

        // The referrer connection starts only when the network is up and the flag is false.
        // Otherwise it is skipped for this launch.
        if (Constant.isNetworkAvailable(VideoCallMain_Activity.this)) {
            if (!isConsent) {
                InstallReferrerClient.newBuilder(this).build().startConnection(new InstallReferrerListener(this));
            }
        }

        adView = findViewById(R.id.adView);
        // One default ad request is built and given straight to the banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Ad SDK initialisation for all ad units
        String appKey = getString(R.string.Ironsource);
        // The shared singleton is locked for the whole init block, so two overlapping inits cannot
        // both pass the firstInit check.
        IronSourceObject ironSource = IronSourceObject.getInstance();
        synchronized (ironSource) {
            IronLog.INTERNAL.verbose("");
            // Only a call that finds firstInit non-null and flips it from true to false runs this
            // setup. Every later call goes to the else branch and only logs the multiple-init
            // message.
            if (ironSource.firstInit != null && ironSource.firstInit.compareAndSet(true, false)) {
                // Every value of the AD_UNIT enum is queued for initialisation. That is why the
                // INTERSTITIAL, REWARDED_VIDEO and OFFERWALL checks below all find their unit.
                for (IronSource.AD_UNIT adUnit : IronSource.AD_UNIT.values()) {
                    ironSource.adUnitsToInit.add(adUnit);
                }
                // didInitInterstitial has to be true before the load step further down. That step
                // rejects the request with "init() must be called before loadInterstitial()" while
                // it is false, so this block must stay ahead of it.
                ironSource.didInitInterstitial = true;
                ironSource.didInitOtherAdUnits = true;
                ironSource.loggerManager.log(apiCategory, "init(appKey:" + appKey + ")", 1);
                // The activity is registered as the provider's current activity before the UI task
                // below is posted. That task runs through this same activity.
                ContextProvider contextProvider = ContextProvider.getInstance();
                if (contextProvider == null) {
                    throw null;
                }
                contextProvider.currentActivity = this;
                AppContextHolder initTarget = AppContextHolder.INSTANCE;
                Context providerContext = ContextProvider.getInstance().getContext();
                // The AppContextTask is posted only when the provider already has a context and a
                // current activity. If either is missing, the task is not posted.
                if (providerContext != null) {
                    ContextProvider provider = ContextProvider.getInstance();
                    AppContextTask uiTask = new AppContextTask(initTarget, providerContext);
                    Activity providerActivity = provider.currentActivity;
                    if (providerActivity != null) {
                        providerActivity.runOnUiThread(uiTask);
                    }
                }
                // The activity is recorded as both the init activity and the context activity
                // before key validation, so the init call below can use it.
                ironSource.initActivity = this;
                ironSource.updateContextActivity(this);
                ConfigValidationResult keyValidation = ironSource.validateAppKey(appKey);
                // If the key fails validation, the init state is set to initFailed, the rewarded
                // and offerwall units get a false result, and the error text from
                // keyValidation.error is logged. The load step below then takes its "init() had
                // failed" branch.
                if (keyValidation.valid) {
                    // The key is stored only after it passes validation. A rejected key never
                    // reaches the singleton.
                    ironSource.appKey = appKey;
                    // shouldSendInitEvent is cleared after the first send, so event 14 goes out
                    // once per shouldSendInitEvent cycle.
                    if (ironSource.shouldSendInitEvent) {
                        // The base event data is built with the argument false. The ext1 and
                        // sessionDepth fields are then added to it.
                        JSONObject eventData = IronSourceUtils.getMediationAdditionalData(false);
                        try {
                            String androidxInfo = ",androidx=" + IronSourceUtils.isAndroidXOnClassPath();
                            if (IronSourceUtils.isKotlinOnClassPath()) {
                                eventData.put("ext1", "appLanguage=Kotlin" + androidxInfo);
                            } else {
                                eventData.put("ext1", "appLanguage=Java" + androidxInfo);
                            }
                            // Pre-increment, so the first event carries initCounter + 1. For
                            // example, initCounter of 0 sends sessionDepth 1.
                            eventData.put("sessionDepth", ++ironSource.initCounter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        MediationEventsManager.getInstance().log(new EventData(14, eventData));
                        ironSource.shouldSendInitEvent = false;
                    }
                    // The interstitial manager joins the init listeners only when interstitial is
                    // queued and the manager exists. With a null manager nothing is added and no
                    // error is raised.
                    if (ironSource.adUnitsToInit.contains(IronSource.AD_UNIT.INTERSTITIAL)) {
                        MediationInitializer initManager = MediationInitializer.getInstance();
                        InterstitialManager interstitialManager = ironSource.interstitialManager;
                        if (initManager == null) {
                            throw null;
                        }
                        if (interstitialManager != null) {
                            initManager.initListeners.add(interstitialManager);
                        }
                    }
                    // The interstitial manager, when present, is added to initListeners before the
                    // core object itself.
                    MediationInitializer initManager = MediationInitializer.getInstance();
                    if (initManager == null) {
                        throw null;
                    }
                    initManager.initListeners.add(ironSource);
                    // Init is started with this activity, the validated key and the singleton's
                    // userId. Its outcome is read through getCurrentInitStatus in the load step
                    // below.
                    MediationInitializer.getInstance().init(this, appKey, ironSource.userId);
                } else {
                    MediationInitializer.getInstance().setInitStatus(initFailed);
                    if (ironSource.adUnitsToInit.contains(IronSource.AD_UNIT.REWARDED_VIDEO)) {
                        ironSource.listenersWrapper.onRewardedVideoAvailabilityChanged(false);
                    }
                    if (ironSource.adUnitsToInit.contains(IronSource.AD_UNIT.OFFERWALL)) {
                        ironSource.listenersWrapper.onOfferwallAvailable(false, keyValidation.error);
                    }
                    IronSourceLoggerManager.getLogger().log(apiCategory, keyValidation.error.toString(), 1);
                }
            } else {
                ironSource.loggerManager.log(apiCategory, "Multiple calls to init without ad units are not allowed", 3);
            }
        }

        // Begins the resume sequence for this activity. The fields below then mark the singleton
        // as resumed with this activity.
        IronSourceObject.beginOnResume(this);
        // The interstitialProgrammatic and rewardedVideoProgrammatic flags pick which manager of
        // each pair gets the true flag. A null manager is skipped without error.
        IronSourceObject resumedCore = IronSourceObject.getInstance();
        resumedCore.resumedActivity = this;
        resumedCore.resumed = Boolean.TRUE;
        if (resumedCore.interstitialProgrammatic) {
            ProgIsManager progInterstitialManager = resumedCore.progIsManager;
            if (progInterstitialManager != null) {
                progInterstitialManager.setResumed(true);
            }
        } else {
            InterstitialManager interstitialManager = resumedCore.interstitialManager;
            if (interstitialManager != null) {
                interstitialManager.setResumed(true);
            }
        }
        if (resumedCore.rewardedVideoProgrammatic) {
            ProgRvManager progRewardedManager = resumedCore.progRvManager;
            if (progRewardedManager != null) {
                progRewardedManager.setResumed(this, true);
            }
        } else {
            RewardedVideoManager rewardedManager = resumedCore.rewardedVideoManager;
            if (rewardedManager != null) {
                rewardedManager.setResumed(this, true);
            }
        }

        // The interstitial placement name comes from the same string resource as the app key, so
        // both always match. The show path in the settings click does the same.
        String mainInterstitialKey = getString(R.string.Ironsource);
        IronSourceObject cappingCore = IronSourceObject.getInstance();
        // Event 2103 is sent only outside demand-only mode and only when placement capping for this
        // key is not NOT_CAPPED.
        if (!cappingCore.demandOnlyMode && cappingCore.getInterstitialCappingStatus(mainInterstitialKey) != CappingManager.ECappingStatus.NOT_CAPPED) {
            // The event data carries the demand-only and programmatic flags plus the value 1. It
            // gets a "placement" field and, in programmatic mode only, "programmatic": 1.
            JSONObject cappingData = IronSourceUtils.getMediationAdditionalData(cappingCore.demandOnlyMode, cappingCore.interstitialProgrammatic, 1);
            try {
                cappingData.put("placement", mainInterstitialKey);
                if (cappingCore.interstitialProgrammatic) {
                    cappingData.put("programmatic", 1);
                }
            } catch (Exception ignored) {
            }
            InterstitialEventsManager.getInstance().log(new EventData(2103, cappingData));
        }

        // Loads an interstitial right after init. Because init may still be running, the
        // INIT_IN_PROGRESS branch below can apply.
        IronSourceObject loadCore = IronSourceObject.getInstance();
        loadCore.loggerManager.log(apiCategory, "loadInterstitial()", 1);
        try {
            // Checks run in a fixed order: demand-only mode, then didInitInterstitial, then init
            // state, then server settings. Only the last one can actually start a load.
            if (loadCore.demandOnlyMode) {
                loadCore.loggerManager.log(apiCategory, "Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead",
                        3);
                // Each failure branch logs at level 3 and sends one load-failed callback through
                // CallbackThrottler, with a built init-failed error for the "Interstitial" unit.
                CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead",
                        "Interstitial"));
            } else if (!loadCore.didInitInterstitial) {
                loadCore.loggerManager.log(apiCategory, "init() must be called before loadInterstitial()", 3);
                CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("init() must be called before loadInterstitial()", "Interstitial"));
            } else {
                MediationInitializer.EInitStatus initState = MediationInitializer.getInstance().getCurrentInitStatus();
                if (initState == initFailed) {
                    loadCore.loggerManager.log(apiCategory, "init() had failed", 3);
                    CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("init() had failed", "Interstitial"));
                } else if (initState == MediationInitializer.EInitStatus.INIT_IN_PROGRESS) {
                    // While init is still running, a failure already recorded for it is reported
                    // at once. Otherwise the load is flagged as pending and not started here.
                    if (MediationInitializer.getInstance().hasInProgressInitFailed()) {
                        loadCore.loggerManager.log(apiCategory, "init() had failed", 3);
                        CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("init() had failed", "Interstitial"));
                    } else {
                        loadCore.interstitialLoadPending = true;
                    }
                } else if (loadCore.serverConfig != null && loadCore.serverConfig.configurations != null
                        && loadCore.serverConfig.configurations.interstitialConfigurations != null) {
                    // In non-programmatic mode the classic manager is called directly, without a
                    // null check. In programmatic mode a missing manager leaves the load flagged
                    // as pending.
                    if (!loadCore.interstitialProgrammatic) {
                        loadCore.interstitialManager.loadInterstitial();
                    } else if (loadCore.progIsManager == null) {
                        loadCore.interstitialLoadPending = true;
                    } else {
                        loadCore.progIsManager.loadInterstitial();
                    }
                } else {
                    // The log text and the error text differ on purpose. The callback carries the
                    // longer message about server data.
                    loadCore.loggerManager.log(apiCategory, "No interstitial configurations found", 3);
                    CallbackThrottler.getInstance().onInterstitialAdLoadFailed(ErrorBuilder.buildInitFailedError("the server response does not contain interstitial data", "Interstitial"));
                }
            }
        } catch (Throwable t) {
            // Any throwable, including runtime errors from the managers, ends as a load failure
            // with code 510 and the throwable's message. It does not crash onCreate.
            loadCore.loggerManager.logException(apiCategory, "loadInterstitial()", t);
            CallbackThrottler.getInstance().onInterstitialAdLoadFailed(new IronSourceError(510, t.getMessage()));
        }

        //// Interstitial Ad
        IronSourceInterstitialListener interstitialListener = new IronSourceInterstitialListener(this);
        IronSourceObject listenerCore = IronSourceObject.getInstance();
        listenerCore.loggerManager.log(apiCategory, "setInterstitialListener(ISListener)", 1);
        // One listener instance is registered in three holders: the listeners wrapper, the
        // InterstitialListenerHolder under its lock, and CallbackThrottler.
        listenerCore.listenersWrapper.interstitialListener = interstitialListener;
        InterstitialListenerHolder listenerHolder = InterstitialListenerHolder.getInstance();
        synchronized (listenerHolder) {
            listenerHolder.listener = interstitialListener;
        }
        CallbackThrottler.getInstance().interstitialListener = interstitialListener;

        ///// Facebook Interstitial Ad
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new MainInterstitialAdListener(this));
        interstitialAd.loadAd();

        // Sends the user name and the device's Android ID in one asynchronous call.
        // RegisterCallback handles both the reply and the failure.
        ApiClientFactory.getInstance()
                .create(ApiService.class)
                .fetchData(Constant.getUserName(VideoCallMain_Activity.this), Constant.getAndroidId())
                .enqueue(new RegisterCallback(this));

        try {

            // get all the files from a directory
            AssetManager am = getAssets();
            // Lists the file names directly under the "emojis" assets folder.
            String[] fileList = am.list("emojis");

            // A new list replaces the old one on each creation. If list() throws, the assignment
            // never runs and the previous emojiNames stays as it was.
            Constant.emojiNames = new ArrayList<>();

            for (String s : fileList) {
                Constant.emojiNames.add(s);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Opens settings first, then runs an inline ready check and show for the mediation
        // interstitial. The ad therefore appears on top of the settings screen when one is ready.
        moreOptionView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent gotoSettings = new Intent(VideoCallMain_Activity.this, Settings_Activity.class);
                startActivity(gotoSettings);

                final Activity activity = VideoCallMain_Activity.this;

                if (activity == null) {
                    throw null;
                }

                IronSourceLogger.IronSourceTag apiCategory = IronSourceLogger.IronSourceTag.API;

                IronSourceObject ironSourceCore = IronSourceObject.getInstance();
                if (ironSourceCore == null) {
                    throw null;
                }

                boolean isReady = false;

                try {
                    // In demand-only mode the ready check is skipped and isReady stays false, so
                    // nothing is shown.
                    if (!ironSourceCore.demandOnlyMode) {
                        // Readiness is asked of whichever manager the programmatic flag selects. A
                        // null manager counts as not ready.
                        if (ironSourceCore.interstitialProgrammatic) {
                            isReady = ironSourceCore.progIsManager != null && ironSourceCore.progIsManager.isInterstitialReady();
                        } else {
                            isReady = ironSourceCore.interstitialManager != null && ironSourceCore.interstitialManager.isInterstitialReady();
                        }

                        JSONObject ext = IronSourceUtils.getMediationAdditionalData(false, ironSourceCore.interstitialProgrammatic, 1);
                        // Event 2101 records a ready interstitial, and event 2102 records one that
                        // is not ready.
                        InterstitialEventsManager.getInstance().log(new EventData(isReady ? 2101 : 2102, ext));

                        ironSourceCore.loggerManager.log(apiCategory, "isInterstitialReady():" + isReady, 1);

                    } else {
                        ironSourceCore.loggerManager.log(apiCategory, "Interstitial was initialized in demand only mode. Use isISDemandOnlyInterstitialReady instead", 3);
                        isReady = false;
                    }
                } catch (Throwable t) {
                    // On a throwable, isReady is logged with whatever value it had reached. It is
                    // then forced to false, so no show is attempted.
                    ironSourceCore.loggerManager.log(apiCategory, "isInterstitialReady():" + isReady, 1);
                    ironSourceCore.loggerManager.logException(apiCategory, "isInterstitialReady()", t);
                    isReady = false;
                }

                if (isReady) {
                    // The same string resource used for the load is used as the placement name.
                    final String placementName = activity.getString(R.string.Ironsource);
                    final IronSourceObject ironSourceCore2 = IronSourceObject.getInstance();
                    if (ironSourceCore2 == null) {
                        throw null;
                    }

                    String function = "showInterstitial(" + placementName + ")";
                    ironSourceCore2.loggerManager.log(apiCategory, function, 1);

                    try {
                        if (ironSourceCore2.demandOnlyMode) {
                            ironSourceCore2.loggerManager.log(apiCategory, "Interstitial was initialized in demand only mode. Use showISDemandOnlyInterstitial instead", 3);
                            ironSourceCore2.listenersWrapper.onInterstitialAdShowFailed(new IronSourceError(510, "Interstitial was initialized in demand only mode. Use showISDemandOnlyInterstitial instead"));
                        } else {
                            // Show needs server configurations with an interstitial section.
                            // Without them it reports a show failure, not an exception.
                            boolean hasSettings = (ironSourceCore2.serverConfig != null) && (ironSourceCore2.serverConfig.configurations != null)
                                    && (ironSourceCore2.serverConfig.configurations.interstitialConfigurations != null);

                            if (!hasSettings) {
                                ironSourceCore2.listenersWrapper.onInterstitialAdShowFailed(ErrorBuilder.buildInitFailedError("showInterstitial can't be called before the Interstitial ad unit initialization completed successfully", "Interstitial"));
                            } else if (ironSourceCore2.interstitialProgrammatic) {
                                // In programmatic mode, placement lookup and events are left to
                                // showProgrammaticInterstitial.
                                ironSourceCore2.showProgrammaticInterstitial(placementName);
                            } else {
                                // A name that getInterstitialPlacement() cannot resolve still sends
                                // event 2100 with the raw name, when that name is non-empty, but no
                                // show call is made.
                                InterstitialPlacement placement = ironSourceCore2.getInterstitialPlacement(placementName);
                                JSONObject ext = IronSourceUtils.getMediationAdditionalData(false);
                                try {
                                    if (placement != null) {
                                        ext.put("placement", placement.placementName);
                                    } else {
                                        if (!TextUtils.isEmpty(placementName)) {
                                            ext.put("placement", placementName);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                InterstitialEventsManager.getInstance().log(new EventData(2100, ext));

                                if (placement != null) {
                                    InterstitialManager interstitialManager = ironSourceCore2.interstitialManager;
                                    // The resolved placement is stored in both currentPlacement and
                                    // session.placement before showInterstitial() is called.
                                    interstitialManager.currentPlacement = placement;
                                    interstitialManager.session.placement = placement;
                                    ironSourceCore2.interstitialManager.showInterstitial();
                                }
                            }
                        }

                    } catch (Exception e) {
                        // Any exception during show is logged under the showInterstitial(name)
                        // text and reported as a show failure with code 510.
                        ironSourceCore2.loggerManager.logException(apiCategory, function, e);
                        ironSourceCore2.listenersWrapper.onInterstitialAdShowFailed(new IronSourceError(510, e.getMessage()));
                    }
                }
            }
        });

        Constant.isNetworkAvailable(this);
        // The result of this call decides whether the notice dialog below is shown on this
        // creation.
        boolean isFirstLaunch = Constant.isFirstLaunch(this);

        if (isFirstLaunch) {
            // First-launch notice that cannot be cancelled
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(this.getResources().getString(R.string.app_name));
            builder.setMessage(this.getResources().getString(R.string.alertdialog_content));
            builder.setIcon(R.drawable.ic_report_uer);
            builder.setCancelable(false);

            String okText = this.getResources().getString(R.string.accept_process);
            // Its only button, the accept_process text, is handled by
            // VideoCallDialogClickListener.
            builder.setPositiveButton(okText, new VideoCallDialogClickListener(this));

            builder.show();
        }

        // The call button is found and wired only here at the end of onCreate, so taps before this
        // point cannot reach connect().
        tapToCallButton = findViewById(R.id.txtTapToCall);
        tapToCallButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoCallMain_Activity.this.connect();
            }
        });

        // Reloads the picture saved by onActivityResult. If no path has been stored yet, the
        // current image is left unchanged.
        this.userPrefs = getSharedPreferences("userdata", Context.MODE_PRIVATE);
        String imagePath = userPrefs.getString("imagepath", null);
        if (imagePath != null) {
            genderImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }

    }

    @Override
    public void onBackPressed() {
        // Finishes this activity directly.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other combination, including a cancelled pick, shows the toast.
        if ((requestCode == 0) && (resultCode == RESULT_OK) && (data != null)) {
            // Constant.getPickedImagePath turns the returned content URI into a file path for
            // decodeFile.
            String picturePath = Constant.getPickedImagePath(this, data.getData());
            // A pick that gives no file path is refused with the same toast.
            if (picturePath == null) {
                Toast.makeText(VideoCallMain_Activity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.e("path", picturePath);
            genderImageView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

            SharedPreferences.Editor editor = this.userPrefs.edit();
            // The path is saved under "imagepath" in "userdata", the same key onCreate reads to
            // restore the picture.
            editor.putString("imagepath", picturePath);
            editor.apply();

        } else {
            Toast.makeText(VideoCallMain_Activity.this, "Something went wrong !", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // Both ad objects are released before super.onDestroy. They are always non-null here,
        // because onCreate creates them unconditionally.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // dialogClickCount is static, so this reset applies across all instances. Only a count
        // of 3 is cleared; other values survive the resume.
        if( dialogClickCount == 3 ){
            dialogClickCount = 0;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to the superclass first and then to EasyPermissions. EasyPermissions can
        // then re-run connect() through its @AfterPermissionGranted annotation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forward the result to the permission helper
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, VideoCallMain_Activity.this);

    }

    /**
     * After EasyPermissions sees every permission granted for request code 111, it calls this
     * method again. A grant therefore leads straight into the call screen.
     */
    @AfterPermissionGranted(CONNECT_PERMISSION_REQUEST_CODE)
    private void connect() {

        // Both permissions are needed together. Having only one of them counts as not granted.
        String[] neededPermissions = { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO };
        boolean havePermissions = EasyPermissions.hasPermissions(this, neededPermissions);
        if (havePermissions) {
            Intent intent = new Intent(this, LiveVideoCallActivity.class);
            startActivity(intent);
        }

        else {
            // The helper wraps this activity, so its context and host are this activity itself.
            PermissionHelper<? extends Activity> permissionHelper = PermissionHelper.newInstance(this);
            String okText = permissionHelper.getContext().getString(android.R.string.ok);
            String cancelText = permissionHelper.getContext().getString(android.R.string.cancel);
            // The request arrays are copies, so the helper calls cannot change neededPermissions.
            String[] requested = neededPermissions.clone();
            boolean alreadyGranted = EasyPermissions.hasPermissions(permissionHelper.getContext(), requested.clone());
            // Permissions are checked a second time against the helper's context. Only if they are
            // still missing is the user asked.
            if (!alreadyGranted) {
                String[] toRequest = requested.clone();
                boolean showRationale = false;
                // One permission that needs a rationale is enough for the rationale dialog for the
                // whole set. The loop stops at the first one.
                for (String permission : toRequest) {
                    if (permissionHelper.shouldShowRequestPermissionRationale(permission)) {
                        showRationale = true;
                        break;
                    }
                }
                if (showRationale) {
                    // Shows "Need some permissions" with OK and Cancel, theme -1 and request code
                    // 111.
                    permissionHelper.showRequestPermissionRationale("Need some permissions", okText, cancelText, -1, CONNECT_PERMISSION_REQUEST_CODE, toRequest);
                    return;
                }
                permissionHelper.directRequestPermissions(CONNECT_PERMISSION_REQUEST_CODE, toRequest);
                return;
            }
            // Everything is already granted: report all permissions as granted
            Object host = permissionHelper.getHost();
            String[] granted = requested.clone();
            // Every slot is set to PERMISSION_GRANTED, so EasyPermissions treats the whole set as
            // granted for code 111.
            int[] grantResults = new int[granted.length];
            for (int i = 0; i < granted.length; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            EasyPermissions.onRequestPermissionsResult(CONNECT_PERMISSION_REQUEST_CODE, granted, grantResults, host);
        }
    }

    /**
     * The request code shared by the annotation, the rationale dialog and the direct request, so
     * that results come back to connect().
     */
    private static final int CONNECT_PERMISSION_REQUEST_CODE = 111;

    /**
     * connect() is private, so this static method is the way code outside the class can start the
     * permission-gated call on a given activity.
     */
    public static void startConnect( VideoCallMain_Activity activity ) {
        activity.connect();
    }

}
