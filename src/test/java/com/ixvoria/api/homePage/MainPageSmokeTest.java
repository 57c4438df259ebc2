package com.ixvoria.api.homePage;

import com.ixvoria.api.AppTestCase;

import org.junit.Test;

public class MainPageSmokeTest extends AppTestCase {

    @Test
    public void opens() {
        openMainPage();
    }
}
