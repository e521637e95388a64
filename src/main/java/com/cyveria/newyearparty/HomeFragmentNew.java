package com.cyveria.newyearparty;

import com.cyveria.newyearparty.tourmodule.HomeFragmentTour;

/**
 * Home page of the old drawer list (its positions above 14). It shows the same tour list as
 * HomeFragmentTour.
 */
public class HomeFragmentNew extends HomeFragmentTour {
}
