/*
 * Lists the names in a ListView. onCreate inflates the layout, turns on the Up arrow and sets the
 * title, then gives the list the inner adapter First, which builds each row from the two name
 * arrays at the row's position. The row count comes from nomArabi alone, so nomKirilli needs at
 * least as many entries, or getView throws ArrayIndexOutOfBoundsException on the last rows. The Up
 * arrow takes the Back path and closes the screen.
 */
package talvetix.g.namoz_hondan2021;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Static list of the 99 names of Allah: the number, the name in Arabic and its Tajik reading.
 */
public class Activity99im_all extends AppCompatActivity {

    /**
     * Set in onCreate from R.id.listV and null before that.
     */
    ListView listV;

    /**
     * Made with the activity. As an inner class it reads this instance's name arrays directly, and
     * those arrays are set by their initializers before onCreate ever runs.
     */
    First first = new First();

    /**
     * nomArabi and nomKirilli are parallel arrays and are read with the same index; the number is
     * the index plus one.
     */
    String[] nomArabi = {"الرحمن", "الرحيم", "الملك", "القدوس", "السلام", "المؤمن",
            "المهيمن", "العزيز", "الجبار", "المتكبر", "الخالق", "البارئ",
            "المصور", "الغفار", "القهار", "الوهاب", "الرزاق", "الفتاح",
            "العليم", "القابض", "الباسط", "الخافض", "الرافع", "المعز",
            "المذل", "السميع", "البصير", "الحكم", "العدل", "اللطيف",
            "الخبير", "الحليم", "العظيم", "الغفور", "الشكور", "العلي",
            "الكبير", "الحفيظ", "المقيت", "الحسيب", "الجليل", "الكريم",
            "الرقيب", "المجيب", "الواسع", "الحكيم", "الودود", "المجيد",
            "الباعث", "الشهيد", "الحق", "الوكيل", "القوي", "المتين",
            "الولي", "الحميد", "المحصي", "المبدئ", "المعيد", "المحيي",
            "المميت", "الحي", "القيوم", "الواجد", "الماجد", "الواحد",
            "الأحد", "الصمد", "القادر", "المقتدر", "المقدم", "المؤخر",
            "الأول", "الآخر", "الظاهر", "الباطن", "الوالي", "المتعالي",
            "البر", "التواب", "المنتقم", "العفو", "الرؤوف", "مالك الملك",
            "ذو الجلال والإكرام", "المقسط", "الجامع", "الغني", "المغني", "المانع",
            "الضار", "النافع", "النور", "الهادي", "البديع", "الباقي",
            "الوارث", "الرشيد", "الصبور"};
    String[] nomKirilli = {"Ар-Раҳмон", "Ар-Раҳим", "Ал-Малик", "Ал-Қуддус", "Ас-Салом",
            "Ал-Муъмин", "Ал-Муҳаймин", "Ал-Азиз", "Ал-Ҷаббор", "Ал-Мутакаббир",
            "Ал-Холиқ", "Ал-Бориъ", "Ал-Мусаввир", "Ал-Ғаффор", "Ал-Қаҳҳор",
            "Ал-Ваҳҳоб", "Ар-Раззоқ", "Ал-Фаттоҳ", "Ал-Алим", "Ал-Қобиз",
            "Ал-Босит", "Ал-Хофиз", "Ар-Рофеъ", "Ал-Муъизз", "Ал-Музилл",
            "Ас-Самеъ", "Ал-Басир", "Ал-Ҳакам", "Ал-Адл", "Ал-Латиф",
            "Ал-Хабир", "Ал-Ҳалим", "Ал-Азим", "Ал-Ғафур", "Аш-Шакур",
            "Ал-Алий", "Ал-Кабир", "Ал-Ҳафиз", "Ал-Муқит", "Ал-Ҳасиб",
            "Ал-Ҷалил", "Ал-Карим", "Ар-Рақиб", "Ал-Муҷиб", "Ал-Восеъ",
            "Ал-Ҳаким", "Ал-Вадуд", "Ал-Маҷид", "Ал-Боъис", "Аш-Шаҳид",
            "Ал-Ҳақ", "Ал-Вакил", "Ал-Қавий", "Ал-Матин", "Ал-Валий",
            "Ал-Ҳамид", "Ал-Муҳсӣ", "Ал-Мубдиъ", "Ал-Муъид", "Ал-Муҳйӣ",
            "Ал-Мумит", "Ал-Ҳайй", "Ал-Қайюм", "Ал-Воҷид", "Ал-Моҷид",
            "Ал-Воҳид", "Ал-Аҳад", "Ас-Самад", "Ал-Қодир", "Ал-Муқтадир",
            "Ал-Муқаддим", "Ал-Муаххир", "Ал-Аввал", "Ал-Охир", "Аз-Зоҳир",
            "Ал-Ботин", "Ал-Волӣ", "Ал-Мутаъолӣ", "Ал-Барр", "Ат-Таввоб",
            "Ал-Мунтақим", "Ал-Афувв", "Ар-Рауф", "Моликул-Мулк", "Зул-Ҷалоли вал-Икром",
            "Ал-Муқсит", "Ал-Ҷомеъ", "Ал-Ғаний", "Ал-Муғнӣ", "Ал-Мониъ",
            "Аз-Зорр", "Ан-Нофеъ", "Ан-Нур", "Ал-Ҳодӣ", "Ал-Бадеъ",
            "Ал-Боқӣ", "Ал-Ворис", "Ар-Рашид", "Ас-Сабур"};

    @Override
    public boolean onSupportNavigateUp() {
        // This class has no Back handling of its own, so onBackPressed finishes the activity.
        // Returning true tells the action bar the Up press was handled.
        onBackPressed();
        return true;
    }

    /**
     * The annotation only quiets one lint check for this method and changes nothing at run time.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vnam_activity_info);
        // getSupportActionBar() returns null when the theme gives no action bar, so this line
        // relies on a theme that has one.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("99 номи Аллоҳ");

        listV = (ListView) findViewById(R.id.listV);
        listV.setAdapter(first);
    }

    public class First extends BaseAdapter {

        @Override
        public int getCount() {
            // nomArabi holds 99 entries, so the list has rows 0 to 98.
            return nomArabi.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row layout carries views this list does not use, so the icon and the translation
            // text are hidden and only the number, Arabic and reading show.
            convertView = getLayoutInflater().inflate(R.layout.exem_main_act________, null);
            convertView.findViewById(R.id.imggggg1).setVisibility(View.GONE);
            convertView.findViewById(R.id.txt_perevod).setVisibility(View.GONE);

            ((TextView) convertView.findViewById(R.id.txt_info)).setText(Integer.toString(position + 1));
            ((TextView) convertView.findViewById(R.id.txt_arab)).setText(nomArabi[position]);
            ((TextView) convertView.findViewById(R.id.txt_taj1)).setText(nomKirilli[position]);

            // The number is position plus one: position 0 shows 1, الرحمن and Ар-Раҳмон, and
            // position 98 shows 99 and Ас-Сабур.
            return convertView;
        }
    }
}
