/*
 * Plays a sound clip whenever the cash box it observes turns open. update filters notifications
 * down to the open state, playPling loads the clip from beside this class and starts it, and a
 * line listener closes the line once playback stops.
 */
package foo.ripoffelectronics.peripherals.cashbox.media;

import foo.ripoffelectronics.peripherals.cashbox.CashBox;

import java.net.URL;
import java.util.Observable;
import java.util.Observer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

//play a "pling" sound when the cashbox is opened
public class SoundPlayer implements Observer
{
    @Override
    public void update(Observable o, Object arg)
    {
        // The box notifies on closing as well, so the state check keeps a close from playing the
        // sound.
        if(o instanceof CashBox && ((CashBox) o).isOpen())
        {
            playPling();
        }
    }

    private void playPling()
    {
        try
        {
            // The name is relative, so the clip is looked up in this class's package.
            URL url = getClass().getResource("pling.wav");
            if(url == null)
            {
                Logger.getLogger(SoundPlayer.class.getName()).log(Level.SEVERE, "Could not find sound clip to play");
            }
            else
            {
                AudioInputStream audioIn = AudioSystem.getAudioInputStream(url);
                Clip clip = AudioSystem.getClip();
                clip.open(audioIn);
                audioIn.close();
                //release the line once the pling has played
                clip.addLineListener(new LineListener()
                {
                    @Override
                    public void update(LineEvent event)
                    {
                        if(event.getType() == LineEvent.Type.STOP)
                        {
                            event.getLine().close();
                        }
                    }
                });
                // start returns while the clip plays on, so the listener above is what frees the
                // line.
                clip.start();
            }
        }
        catch(Exception e)
        {
            Logger.getLogger(SoundPlayer.class.getName()).log(Level.SEVERE, "Error playing sound clip", e);
        }
    }
}
