/*
 * Holds a single MutableLiveData string that observers of this ViewModel can watch and update.
 */
package com.dalbeno.dan.uihelper.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class SharedViewModel extends ViewModel {
   public final MutableLiveData<String> textLiveData = new MutableLiveData<>();
}
