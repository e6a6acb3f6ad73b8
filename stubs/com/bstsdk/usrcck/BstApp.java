/*
 * Stand-in for the channel SDK's Application base class (sign-in and billing service).
 */
package com.bstsdk.usrcck;

import android.app.Application;

public class BstApp extends Application {
}
