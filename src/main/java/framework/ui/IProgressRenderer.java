/*
 * Declares start, update and stop steps and painting into a given width and height.
 */
package framework.ui;

public interface IProgressRenderer
{
	void start();
	void update();
	void stop();
	void paint(  Graphics g, int width, int height );
}
