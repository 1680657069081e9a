/*
 * Stand-in for the APS adapter of AdMob mediation (com.amazon.admob_adapter), which no registry here serves.
 * The app only names its class, to hand APS extras to an AdMob request; ads never load in this build.
 */
package com.amazon.admob_adapter

class APSAdMobCustomEvent
