package com.talnora.example;

import android.support.v4.app.Fragment;
import android.view.View;

import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.os.ui.AotuActivity;
import com.talnora.os.ui.PageContainer;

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
        System.out.println("start chain: login server " + EfunDynamicUrl.getUrlBean(g.game).getEfunLoginPreferredUrl());
        AotuActivity auto = Game.follow(g.game, AotuActivity.class);
        PageContainer page = Game.follow(auto, PageContainer.class);
        Fragment index = page.getCurrentStackFragment().getChildFragmentManager().findFragmentByTag("INDEX");
        System.out.println("SDK screen: " + index.getClass().getSimpleName() + " " + Game.texts(index.getView()));
        View root = index.getView();
        System.out.println("player taps \"Play now\"");
        Game.click(root, "Play now");
        Game.idleUntil(() -> !g.logins.isEmpty());
    }
}
