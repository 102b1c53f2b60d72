/*
 * Empty marker type extended by both the activity and fragment observer interfaces.
 */
package com.garlevan.comp_base.outlifecycle

interface OutLifecycleObserver
