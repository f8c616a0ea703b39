package foo.ripoffelectronics.peripherals.cashbox.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import foo.ripoffelectronics.peripherals.cashbox.CashBox;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;

import org.junit.Test;

public class SoundPlayerTest
{
    @Test
    public void playsPlingWhenTheCashBoxOpensOnly() throws Exception
    {
        long frames = AudioSystem.getAudioInputStream(SoundPlayer.class.getResource("pling.wav")).getFrameLength();
        CashBox cashBox = CashBox.getInstance();
        cashBox.close();
        SoundPlayer soundPlayer = new SoundPlayer();
        cashBox.addObserver(soundPlayer);
        try
        {
            int before = AudioSystem.getMixer(null).getSourceLines().length;
            cashBox.open();
            Line[] lines = AudioSystem.getMixer(null).getSourceLines();
            assertTrue(lines.length > before);
            Clip clip = (Clip) lines[lines.length - 1];
            assertTrue(clip.isOpen());
            assertEquals(frames, clip.getFrameLength());

            cashBox.close();
            assertEquals(lines.length, AudioSystem.getMixer(null).getSourceLines().length);
        }
        finally
        {
            cashBox.deleteObserver(soundPlayer);
            cashBox.close();
        }
    }
}
