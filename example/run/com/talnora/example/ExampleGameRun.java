/*
 * Drives the example under Robolectric. It starts the game with Game.start, follows the game
 * activity to AotuActivity and then to PageContainer, and takes the fragment tagged "INDEX" from
 * the child manager of the current stack fragment. It finds the IndexView in that fragment's
 * views, prints the screen texts and the sign-in buttons in their on-screen order, taps "Play
 * now", and idles until g.logins is no longer empty.
 */
package com.talnora.example;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.ui.view.IndexView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the example game under Robolectric with the stub server, as a player would: the game
 * starts, the SDK shows its login screen, and the player taps "Play now". It prints the SDK screen
 * it reaches; the game prints the callbacks it receives itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

    @Test
    public void run() throws Exception {
        System.out.println("stub server on " + Game.server().baseUrl());
        Game g = Game.start();
        // getUrlBean returns null when no URL config is cached in "Efun.db", so this line throws
        // NullPointerException if starting the game did not cache one.
        System.out.println("start chain: login server " + EfunDynamicUrl.getUrlBean(g.game).getEfunLoginPreferredUrl());
        AotuActivity auto = Game.follow(g.game, AotuActivity.class);
        PageContainer page = Game.follow(auto, PageContainer.class);
        Fragment index = page.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("INDEX");
        View root = index.getView();
        // indexView returns null when the tree holds no IndexView, and the next getter call would
        // then fail.
        IndexView view = indexView(root);
        Map<View, String> signIns = new HashMap<>();
        signIns.put(view.getFacebookBtn(), "Facebook");
        signIns.put(view.getGoogleBtn(), "Google");
        signIns.put(view.getTwitter(), "Twitter");
        signIns.put(view.getVK(), "VK");
        List<String> row = new ArrayList<>();
        // Assumes all four sign-in buttons share the Google button's parent.
        ViewGroup buttons = (ViewGroup) view.getGoogleBtn().getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // A child that is not one of the four buttons is missing from the map and shows as
            // null. For example, a divider between two buttons prints as [Facebook, null, Google].
            row.add(signIns.get(buttons.getChildAt(i)));
        }
        System.out.println("SDK screen: " + index.getClass().getSimpleName() + " " + Game.texts(root) + ", sign-in buttons " + row);
        System.out.println("player taps \"Play now\"");
        Game.click(root, "Play now");
        // The condition is passed as a lambda, so g.logins is read afresh each time it is checked
        // rather than only once.
        Game.idleUntil(() -> !g.logins.isEmpty());
    }

    /**
     * Depth-first, pre-order search that returns the first IndexView in child order. A leaf that
     * is not a ViewGroup fails the loop condition at once, and the method returns null when
     * nothing matches.
     */
    private static IndexView indexView(View v) {
        if (v instanceof IndexView) {
            return (IndexView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            IndexView found = indexView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
