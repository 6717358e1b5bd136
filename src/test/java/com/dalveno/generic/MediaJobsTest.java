package com.dalveno.generic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.bankAccount.BankAccountListActivity;
import com.dalveno.seliconPlus.dblPharma.R;

import app.connectivity.FileUploader;
import app.menu.ImageViewerLauncher;
import stubs.server.StandInServer;

/**
 * W28, W9 and the upload of W8 after sign-in: the bank account list (organisation and
 * distributor accounts), the image viewer the details screens open, and a picked file's upload.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(Path.of("src/test/resources/seed/media.json"));
        AppDriver.useServer(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bankAccountListsShowOrganisationAndDistributorAccounts() {
        AppDriver.home("rep1");
        // Nothing in the tree starts the list: it is opened with the extras it reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankAccountListActivity.class);
        Activity organisation = AppDriver.launch(intent);
        AppDriver.waitForText(organisation.getWindow().getDecorView(), "0011223344");

        DistributorDTO distributor = new DistributorDTO();
        distributor.setId(5L);
        Activity distributorList = AppDriver.launch(new Intent(intent).putExtra("IS_PRIMARY", false)
                .putExtra("DISTRIBUTOR_DETAILS_KEY", distributor));
        AppDriver.waitForText(distributorList.getWindow().getDecorView(), "5566778899");
    }

    @Test
    public void imageViewerLoadsTheImageFromTheServer() {
        Activity home = AppDriver.home("rep1");
        ImageViewerLauncher.openImageViewer(home, server.getBaseUrl() + "pharmaws/images/visit-1.jpg");

        Activity viewer = AppDriver.launch(AppDriver.waitForNextActivity(home));
        View progress = viewer.findViewById(R.id.progress);
        AppDriver.idleUntil(() -> progress.getVisibility() == View.GONE, Duration.ofSeconds(20));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("images/visit-1.jpg")));
    }

    @Test
    public void pickedFileReachesTheServerAsMultipartUpload() throws Exception {
        Activity home = AppDriver.home("rep1");
        File picked = Files.writeString(Files.createTempFile("picked", ".jpg"), "jpeg bytes").toFile();
        boolean[] done = new boolean[1];

        new FileUploader(home, result -> done[0] = true).uploadFile(picked, false);

        AppDriver.idleUntil(() -> done[0], Duration.ofSeconds(20));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.getPath().endsWith("utility/upload")
                && r.getHeader("Content-Type").startsWith("multipart/form-data")
                && r.getBody().contains(picked.getName())));
    }
}
