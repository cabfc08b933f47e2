/*
 * Abstract subclass of BaseViewModel that adds no members of its own.
 */
package com.tormevia.nmg.viewmodel.homepage;

import com.tormevia.nmg.viewmodel.BaseViewModel;

public abstract class HomePageBaseViewModel extends BaseViewModel { }
