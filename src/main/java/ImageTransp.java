import java.awt.image.RGBImageFilter;

/**
 * Background removal for the sprites: pure white pixels become fully transparent, every other
 * pixel is kept as it is.
 */
public class ImageTransp extends RGBImageFilter {
	
	public int filterRGB(int x, int y, int rgb)
	{
		// The alpha byte is masked off, so white at any opacity turns transparent, while
		// near-white such as 0xFFFFFFFE is kept.
		if((rgb & 0xFFFFFF) == 0xFFFFFF)
			return 0x00FFFFFF;
		return rgb;
	}
}
