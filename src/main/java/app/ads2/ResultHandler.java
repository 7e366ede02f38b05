/*
 * Callback that finishes a banner load for a BannerController. Mode 0 receives a Boolean that says
 * whether an ad may be shown. When it may, the handler either serves or queues the request through
 * the shared KeyValueStore, delegating to BannerLoader, or builds an ItemFactory locally. Any
 * other mode receives a BaseCardBuilder and falls back to an ItemFactory when it is null. The
 * locally finishing paths set the view factory, refresh the view, report a sample, set paused from
 * whether a factory remains and clear inProgress.
 */
package app.ads2;

import android.content.Context;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;

import app.ads3.AdType;
import app.greeting.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public final class ResultHandler implements ResultCallback {
    public final int mode;
    public final BannerController owner;

    public ResultHandler(BannerController controller, int mode) {
    	this.mode = mode;
        this.owner = controller;
    }

    @Override
    public final void onResult(Object result) {
    	switch(mode) {
    	case 0:

    	    boolean canDisplay = ((Boolean) result).booleanValue();
    	    if(canDisplay) {
    	    	
    	        boolean nopadFlag = false;
    	        if(!owner.contentHolder.isInEditMode2()) {
    	            owner.config.getClass();
    	            StatsHolder.INSTANCE.getClass();
    	            // Math.random is in [0,1), so with the default 0.05 about one call in twenty
    	            // takes the cache path; a value of 0 disables it and 1 or more always takes
    	            // it.
    	            double threshold = SettingsManager.getDouble("nbp", 0.05D);
    	            nopadFlag = Math.random() < threshold;
    	        }
    	        
    	        Context context = owner.contentHolder.getContext2();
    	        if(nopadFlag) {
    	            owner.config.getClass();
    	        }
    	            
    	        // The themed wrapper is built for both branches, so the banner and the local
    	        // factory inflate with the same light theme.
    	        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light);
    	        if(nopadFlag) {

    	            Integer adFlags = null;
    	            AdType adType = owner.config.offer;
    	            if(adType != null) {
    	                // adFlags stays null when the config has no offer, and that null becomes
    	                // part of the request key.
    	                adFlags = adType.id;
    	            }
    	                
    	            if(KeyValueStore.instance == null) {
    	                KeyValueStore.instance = new KeyValueStore();
    	            }
    	                
    	            KeyValueStore keyValue = KeyValueStore.instance;
    	            BannerLoader bannerLoader = new BannerLoader(wrapper, owner.config, owner.resultCallback);
    	            keyValue.getClass();
    	            AdRequestKey requestKey = new AdRequestKey(adFlags, owner.config.tag);
    	            // A cached result is reused only while expiresAt is later than the current
    	            // elapsedRealtime; an expired entry is ignored here but not removed.
    	            ExpiringAdResult cachedResult = (ExpiringAdResult) keyValue.valuesByKey.get(requestKey);
    	            if(cachedResult != null) {
    	                long currentTime = SystemClock.elapsedRealtime();
    	                if(cachedResult.expiresAt > currentTime) {
    	                    bannerLoader.onResult(cachedResult.result);
    	                    return;
    	                }
    	            }

    	            // containsKey is read before the put below, so a list created in this call
    	            // still marks this loader as the first one for the key.
    	            boolean hasExistingCallback = keyValue.flagsByKey.containsKey(requestKey);
    	            List callbacks = (List) keyValue.flagsByKey.get(requestKey);
    	            if(callbacks == null) {
    	                callbacks = new ArrayList();
    	                keyValue.flagsByKey.put(requestKey, callbacks);
    	            }
    	            callbacks.add(bannerLoader);
    	            // Only the first waiting loader starts a request for this key
    	            if(hasExistingCallback == false) {
    	                new AdLoadTask(keyValue, requestKey, SystemClock.elapsedRealtime()).execute(new Void[0]);
    	            }

    	        } else {
    	            owner.viewFactory = new ItemFactory(wrapper, owner.config);
    	            owner.updateView();
    	            owner.reportSample();
    	            if(owner.viewFactory == null) {
    	                owner.config.setPaused(false);
    	                owner.inProgress = false;
    	                return;
    	            }

    	            // Paused is set true only when a view factory remains after updateView and
    	            // reportSample.
    	            owner.config.setPaused(true);
    	            owner.inProgress = false;
    	        }
    	    } else {
            	// The not-allowed path clears the factory, so paused ends false unless updateView
            	// or reportSample sets a new factory.
            	owner.viewFactory = null;
                owner.updateView();
                owner.reportSample();
            	
                boolean loaded = true;
                if(owner.viewFactory == null) {
                	loaded = false;
                }
                
                owner.config.setPaused(loaded);
                owner.inProgress = false;
            }
    	    
    	    break;

    	default:
    		
    	    // A result that is not a BaseCardBuilder would throw ClassCastException here.
    	    BaseCardBuilder viewFactory = (BaseCardBuilder) result;
    	    if(viewFactory == null) {
    	        owner.config.getClass();
    	        
    	        Context context1 = owner.contentHolder.getContext2();
    	        
    			viewFactory = new ItemFactory(context1, owner.config);
    	    }
    	    
    	    owner.viewFactory = viewFactory;
    	    owner.updateView();
    	    owner.reportSample();
    		
    	    boolean loaded1 = true;
    	    if(owner.viewFactory == null) {
    	    	loaded1 = false;
    	    }
    	    
    	    owner.config.setPaused(loaded1);
    	    owner.inProgress = false;
    	    
        	break;
    	}
    }
}
