package com.talnora.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talnora.core.cipher.EfunCipher;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandExecute;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.task.command.impl.EfunDynamicUrlCmd;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.url.EfunDynamicUrl;
import com.talnora.example.Game;
import com.talnora.platform.login.comm.execute.EfunUserRegisterCmd;
import com.talnora.sdk.entrance.impl.EfunSDKImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The core library's rules: the cipher, settings fallbacks and the spare-URL fallback. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    /**
     * Port 1 on the loopback address normally refuses the connection at once, so a URL here fails
     * fast instead of waiting on a timeout.
     */
    private static final String DEAD = "http://127.0.0.1:1/";

    @Test
    public void cipherRoundTripsAndVariantsDiffer() {
        String text = "player-1 pässword";
        String des = EfunCipher.encryptEfunDES(text);
        String aes = EfunCipher.encryptEfunData(text);
        assertEquals(text, EfunCipher.decryptEfunDES(des));
        assertEquals(text, EfunCipher.decryptEfunData(aes));
        assertNotEquals(des, aes);
        assertNotEquals(text, aes);
        // A cipher text of the other variant, or none, decrypts to "". The short text's DES form is too short
        // for AES, so the case can't pass AES's padding check by chance, as a longer one does once in some 256.
        assertEquals("", EfunCipher.decryptEfunData(EfunCipher.encryptEfunDES("player")));
        assertEquals("", EfunCipher.decryptEfunData("not a cipher text"));
        assertEquals("", EfunCipher.decryptEfunDES(null));
    }

    @Test
    public void missingSettingGivesCallersFallback() {
        Context ctx = RuntimeEnvironment.getApplication();
        // A missing resource gives "", not null. The "efun" fallback in efunShowPlatform relies on
        // that empty check.
        assertEquals("", EfunResourceUtil.findStringByName(ctx, "efunNoSuchSetting"));
        // This must come before efunSetLanguage, because en_US is what getSDKLanguage gives only
        // while nothing is stored.
        assertEquals("en_US", EfunResConfiguration.getSDKLanguage(ctx));
        new EfunSDKImpl().efunSetLanguage(ctx, "ru_RU");
        assertEquals("ru_RU", EfunResConfiguration.getSDKLanguage(ctx));
    }

    @Test
    public void commandFallsBackToSpareUrl() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String base = Game.server().baseUrl();
        // Preferred refuses the connection, or answers 404: the spare URL answers.
        assertEquals(base, run(new EfunDynamicUrlCmd(ctx, "demo", DEAD, base)).getResult().getEfunLoginPreferredUrl());
        // The spare URL that answered is kept as the preferred login URL for later lookups.
        assertEquals(base, EfunDynamicUrl.getUrlBean(ctx).getEfunLoginPreferredUrl());
        assertTrue(run(new EfunDynamicUrlCmd(ctx, "demo", base + "missing/", base)).getResult() != null);
        // With both URLs dead the callback still runs, so run returns, and the response is null.
        assertNull(run(new EfunDynamicUrlCmd(ctx, "demo", DEAD, DEAD)).getResponse());
        // A fresh name on each run keeps the register from clashing with an existing account.
        String name = "spare" + System.nanoTime();
        EfunUserRegisterCmd register = new EfunUserRegisterCmd(ctx, name, "secret1", "a@b.c", "", "", "android");
        register.setPreferredUrl(DEAD);
        register.setSparedUrl(base);
        assertTrue(run(register).getResponse().contains("\"1000\""));
        List<String> names = new ArrayList<>();
        Game.server().accounts().forEach(a -> names.add(a.name));
        assertTrue(names.contains(name));
    }

    /** Runs the command through the executor and waits for its callback. */
    private static <T extends EfunCommand> T run(T cmd) {
        // A one-element array, because the lambda may only capture an effectively final local.
        final boolean[] done = {false};
        cmd.setCallback(c -> done[0] = true);
        EfunCommandExecute.getInstance().asynExecute(RuntimeEnvironment.getApplication(), cmd);
        // asynExecute returns before the command finishes, so the test waits here for its
        // callback.
        Game.idleUntil(() -> done[0]);
        return cmd;
    }
}
