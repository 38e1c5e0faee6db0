/*
 * Adapts the shared filter panel to show a power spectrum scaled by a slider. Moving the slider
 * turns its position into an exponential scale, kept in a static field that all instances share.
 * It then redraws the spectrum from either the current Fourier data or the backup picture,
 * depending on the checkbox state. The last drawn picture is kept so it can be shown again when
 * the slider gains focus.
 */
package dek.color;

import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;

import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

class Powfilterpanel extends Filterpanel
{
    /**
     * Scale handed to toMaxScaledPowerSpectrum; being static, every panel and getPowSliderVal see
     * the latest value.
     */
    protected static int _valPWSpectrum;

    public Powfilterpanel()
    {
        super();

        // CHANGE INHERITED TEXT
        _title.setText("power spectrum");
        _slLabel.setText("view scale");
        
        // Each new panel resets the shared scale to this starting value.
        Powfilterpanel._valPWSpectrum = 4000;
    }

    @Override
    protected void enableFilter(ItemEvent e)
    {
        JRadioButton radio = (JRadioButton) e.getSource();

        if (radio.isSelected())
        {
        }
    }

    @Override
    protected void saveImage()
    {
        _fourierPad.saveImage(_fileName+"_powSpectrum.bmp", "bmp");
    }
    
    @Override
    protected void sliderChanged(ChangeEvent e)
    {
        Powfilterpanel._valPWSpectrum = ((JSlider)e.getSource()).getValue();

        // SHOW LOGARITHMIC VALUE
        Powfilterpanel._valPWSpectrum = (int) Math.pow(W2, Powfilterpanel._valPWSpectrum);
        _slValue.setText(String.valueOf(Powfilterpanel._valPWSpectrum));

        // With checkboxes enabled the current spectrum is rescaled; otherwise it is rebuilt from
        // the backup picture.
        if (_checkboxesEnabled != 0)
        {
            actualizePowerspec(false, false);
        }
        else
        {
            actualizePowerspec(false, true);
        }
    }
    
    /** RETURN THE VALUE OF SLIDER IN LINEAR SPACE
    */
    public static int getPowSliderVal()
    {
        return(Powfilterpanel._valPWSpectrum);
    }
    
    protected void actualizePowerspec(boolean recalcpowerspectrum, boolean restore)
    {
        if (!restore)
        {
            _currPSPic = _fourierF.toMaxScaledPowerSpectrum(_fourierF.getSpectrum(), 
                                        Powfilterpanel._valPWSpectrum, recalcpowerspectrum);
            _fourierPad.refreshPic(_currPSPic);
        }
        else // RESTORE ORIGINS
        {
            FourierPic copy = new FourierPic(_fourierBAK);   // CREATE TEMP COPY
            
            _currPSPic = copy.toMaxScaledPowerSpectrum(copy.getSpectrum(), 
                                        Powfilterpanel._valPWSpectrum, true);
            _fourierPad.refreshPic(_currPSPic);
        }
    }
    
    @Override
    protected void sliderFocusGained(FocusEvent e)
    {
        if (_currPSPic != null)
        {
            _fourierPad.refreshPic(_currPSPic);
        }
    }    
}
