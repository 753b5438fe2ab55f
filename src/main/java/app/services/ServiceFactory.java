/*
 * One class backs several small interfaces: an instance factory whose product depends on type, a
 * wall clock, camcorder profile lookups, and a provider of executors. The two-argument constructor
 * sets type 7 and builds a gesture detector whose listener is bound to this object.
 */
package app.services;

import appservice.AppService;

import camera.CamcorderProfiles;

import components.Container;
import components.InstanceFactory;

import executor.WrappedExecutor;

import gesture.GestureListener;

import inject.ValueProvider;

import platform.PlatformApp;
import platform.PlatformDependency;
import platform.PlatformService;

import time.TimeSource;

import touch.TouchHandler;

import android.content.Context;
import android.media.CamcorderProfile;
import android.view.GestureDetector;
import android.view.ViewConfiguration;

import java.util.concurrent.Executors;

public final class ServiceFactory implements TimeSource, InstanceFactory, ValueProvider, CamcorderProfiles  {
     public final int type;

     public ServiceFactory (int type) {
          this.type = type;
     }
     
     public ServiceFactory (Context context, TouchHandler handler) {
          this.type = 7;

          ViewConfiguration configuration = ViewConfiguration.get(context);
          configuration.getScaledTouchSlop();

          new GestureDetector(context, new GestureListener(this));
     }

     @Override
     public Object create (Container container) {
          // Type 8 looks up PlatformDependency, then returns a PlatformService; every other type,
          // including 7, builds an AppService from the container's PlatformApp.
          switch (this.type) {
               case 8: {
                    container.get(PlatformDependency.class);
                    return new PlatformService(0);
               }
               default: {
                    return new AppService((PlatformApp) container.get(PlatformApp.class));
               }
          }
     }

     @Override
     public long currentTimeMillis () {
          return System.currentTimeMillis();
     }

     @Override
     public CamcorderProfile getCamcorderProfile (int cameraId, int quality) {
          return CamcorderProfile.get(cameraId, quality);
     }

     @Override
     public Object get () {
          // Each call wraps a new single-thread executor, so every caller gets its own worker
          // thread.
          return new WrappedExecutor(Executors.newSingleThreadExecutor());
     }

     @Override
     public boolean hasCamcorderProfile (int cameraId, int quality) {
          // Lets callers check that a profile exists for a camera and quality before fetching it
          // with getCamcorderProfile.
          return CamcorderProfile.hasProfile(cameraId, quality);
     }
}
