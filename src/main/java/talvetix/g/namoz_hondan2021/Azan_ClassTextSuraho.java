package talvetix.g.namoz_hondan2021;

/**
 * The five azan recordings, in parallel arrays read with one index: the recording, its name, its
 * number, what it is and its length.
 */
public class Azan_ClassTextSuraho {

    int[] audio_hoji = {R.raw.azan_1, R.raw.azan_2, R.raw.azan_3, R.raw.azan_4, R.raw.azan_5};

    String[] NomiSuraho = {"Азони 1", "Азони 2", "Азони 3", "Азони 4", "Азони 5"};

    String[] NomerSuri = {"1", "2", "3", "4", "5"};

    String[] oyatho = {"Азон", "Азон", "Азон", "Азон", "Азон"};

    String[] dlina_sura_mishar = {"00:01", "00:01", "00:01", "00:01", "00:01"};
}
