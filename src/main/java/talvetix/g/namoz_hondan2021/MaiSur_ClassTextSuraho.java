package talvetix.g.namoz_hondan2021;

/**
 * The six rows of the main menu: each text is the title of the screen the row opens, with its
 * icon at the same index.
 */
public class MaiSur_ClassTextSuraho {

    String[] podtext = {"Вақти намоз", "Таҳорат ва Намоз", "Азон", "Сураҳои майда", "Тасбеҳ",
            "99 номи Аллоҳ"};

    int[] icons = {R.drawable.menu_vaqt_namoz, R.drawable.menu_tahorat, R.drawable.menu_azan,
            R.drawable.menu_suraho, R.drawable.menu_tasbih, R.drawable.menu_99_nom};
}
