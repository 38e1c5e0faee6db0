/*
 * Radio button that, once painted inside a parent whose class is named Powfilterpanel, removes
 * itself from that parent; elsewhere it behaves as a plain JRadioButton.
 */
package dek.color;

import java.awt.Graphics;

import javax.swing.JRadioButton;

class RadioB extends JRadioButton
{
    public RadioB()
    {
        super();
    }

    @Override
    public void paint(Graphics g)
    {
        super.paint(g);
        
        if (this.getParent().getClass().getSimpleName().equals("Powfilterpanel"))
        {
            this.getParent().remove(this);
        }
    }
    
    @Override
    public void setVisible(boolean aFlag)
    {
        super.setVisible(aFlag);
    }
}
