package dormerix.system;

import javax.microedition.midlet.MIDlet;

import dormerix.core.Display;

/* The MIDlet that the phone runs; instance is null once it has ended. */
public abstract class Application extends MIDlet {
    public static Application instance;

    protected Application() {
        instance = this;
    }

    protected void pauseApp() {
        Display.sound.stopMusic();
    }

    protected void destroyApp(boolean unconditional) {
        Display.sound.shutdown();
        instance = null;
    }

    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
