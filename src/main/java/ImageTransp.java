import java.awt.image.RGBImageFilter;

/**
 * Background removal for the sprites: pure white pixels become fully transparent, every other
 * pixel is kept as it is.
 */
public class ImageTransp extends RGBImageFilter {
	
	public ImageTransp()
	{
		// The filter does not depend on the pixel's position, so it can work on the colour model.
		canFilterIndexColorModel = true;
	}
	
	
	public int filterRGB(int x, int y, int rgb)
	{
		if((rgb & 0xFFFFFF) == 0xFFFFFF)
			return 0x00FFFFFF;
		return rgb;
	}
}
