package com.dalbeno.dan.uihelper.viewmodel;

import m.n.p_2;
import m.n.x;

/**
 * Holds one String holder, created with the model and never reassigned.
 */
public final class SharedViewModel extends x {
   public final p_2<String> textLiveData = new p_2<>();
}
