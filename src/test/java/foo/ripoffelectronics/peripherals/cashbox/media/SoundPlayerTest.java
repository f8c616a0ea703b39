/*
 * Plays the pling through a SoundPlayer observing the cash box and checks that opening writes
 * exactly the whole clip and then releases its line, while closing opens no line at all. Playback
 * runs asynchronously, so the test polls until the written byte count and the default mixer's
 * source line count settle, or five seconds pass.
 */
package foo.ripoffelectronics.peripherals.cashbox.media;

import static org.junit.Assert.assertEquals;

import foo.ripoffelectronics.peripherals.cashbox.CashBox;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;

public class SoundPlayerTest
{
    @Test
    public void playsPlingWhenTheCashBoxOpensOnly() throws Exception
    {
        AudioInputStream pling = AudioSystem.getAudioInputStream(SoundPlayer.class.getResource("pling.wav"));
        // Bytes equal frames times bytes per frame, e.g. 1000 frames of 16-bit stereo (4 bytes
        // each) give 4000.
        long bytes = pling.getFrameLength() * pling.getFormat().getFrameSize();
        //the sound stand-in writes what is played here once the line is closed
        File played = new File("target/pling.raw");
        CashBox cashBox = CashBox.getInstance();
        cashBox.close();
        SoundPlayer soundPlayer = new SoundPlayer();
        cashBox.addObserver(soundPlayer);
        try
        {
            // getMixer(null) gives the default mixer; its source line count now is the baseline to
            // return to.
            int before = AudioSystem.getMixer(null).getSourceLines().length;
            // A missing file has length 0, so deleting old output makes the count start from
            // nothing.
            played.delete();
            cashBox.open();
            //the whole pling is played and its line released
            long deadline = System.currentTimeMillis() + 5000;
            while((played.length() < bytes || AudioSystem.getMixer(null).getSourceLines().length > before)
                    && System.currentTimeMillis() < deadline)
            {
                Thread.sleep(50);
            }
            // Equality, not at-least, so a clip played partly or twice fails.
            assertEquals(bytes, played.length());
            assertEquals(before, AudioSystem.getMixer(null).getSourceLines().length);

            cashBox.close();
            // Closing must not play anything, so the line count stays at the baseline.
            assertEquals(before, AudioSystem.getMixer(null).getSourceLines().length);
        }
        finally
        {
            cashBox.deleteObserver(soundPlayer);
            cashBox.close();
        }
    }
}
