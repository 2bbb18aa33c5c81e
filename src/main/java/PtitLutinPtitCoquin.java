/**
 * Entry point that only constructs a Fenetre and keeps no reference to it.
 */
public class PtitLutinPtitCoquin
{
    public static void main(String[] args)
    {
        new Fenetre();
    }
}
