/*
 * Inflates each generated view binding with the app's theme and checks that its fields hold views
 * with the expected ids. A layout that fails to inflate under the theme, or a binding field tied
 * to the wrong view, fails here directly rather than inside a screen.
 */
package com.rallavia.horseracepredictor

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import com.rallavia.horseracepredictor.databinding.ActivityApiKeyBinding
import com.rallavia.horseracepredictor.databinding.ActivityMainBinding
import com.rallavia.horseracepredictor.databinding.ActivityRaceListBinding
import com.rallavia.horseracepredictor.databinding.ActivityRaceSelectionBinding
import com.rallavia.horseracepredictor.databinding.ActivitySplashBinding
import com.rallavia.horseracepredictor.databinding.CustomToolbarTitleBinding
import com.rallavia.horseracepredictor.databinding.DialogDisclaimerBinding
import com.rallavia.horseracepredictor.databinding.ItemMeetingHeaderBinding
import com.rallavia.horseracepredictor.databinding.ItemRaceResultBinding
import com.rallavia.horseracepredictor.databinding.ItemRaceSelectionBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {

    @Test
    fun eachBindingInflatesItsLayoutAndFindsItsViews() {
        // Themed so layouts that use theme attributes inflate as they do in the app.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_HorseRacePredictor))

        val apiKey = ActivityApiKeyBinding.inflate(inflater)
        val main = ActivityMainBinding.inflate(inflater)
        val raceList = ActivityRaceListBinding.inflate(inflater)
        val raceSelection = ActivityRaceSelectionBinding.inflate(inflater)
        val splash = ActivitySplashBinding.inflate(inflater)
        val disclaimer = DialogDisclaimerBinding.inflate(inflater)
        val header = ItemMeetingHeaderBinding.inflate(inflater)
        val raceResult = ItemRaceResultBinding.inflate(inflater)
        val raceSelectionItem = ItemRaceSelectionBinding.inflate(inflater)
        // Only inflated: none of this layout's views is checked.
        CustomToolbarTitleBinding.inflate(inflater)

        // Some ids recur across layouts, such as progressBar in both the main and race selection
        // layouts, so each field is paired with the id its own layout should give it.
        val found = listOf(
            apiKey.apiKeyInput to R.id.apiKeyInput, apiKey.saveApiKeyButton to R.id.saveApiKeyButton,
            main.expertToggle to R.id.expertToggle, main.sortSpinner to R.id.sortSpinner,
            main.racePrizeTextView to R.id.racePrizeTextView, main.raceGoingTextView to R.id.raceGoingTextView,
            main.progressBar to R.id.progressBar, main.resultsRecyclerView to R.id.resultsRecyclerView,
            raceList.racesRecyclerView to R.id.racesRecyclerView,
            raceSelection.datePickerButton to R.id.datePickerButton, raceSelection.progressBar to R.id.progressBar,
            raceSelection.racesRecyclerView to R.id.racesRecyclerView,
            splash.splashImage to R.id.splashImage, disclaimer.adContainer to R.id.adContainer,
            header.headerTitle to R.id.headerTitle,
            raceResult.horseName to R.id.horseName, raceResult.horseForm to R.id.horseForm,
            raceResult.horseWeight to R.id.horseWeight, raceResult.jockeyName to R.id.jockeyName,
            raceResult.trainerName to R.id.trainerName, raceResult.scoreLabel to R.id.scoreLabel,
            raceResult.totalPoints to R.id.totalPoints,
            raceSelectionItem.meetingName to R.id.meetingName, raceSelectionItem.raceTime to R.id.raceTime
        )
        // Each field's view id must equal the R.id it is paired with.
        found.forEach { (view, id) -> assertEquals(id, view.id) }
    }
}
