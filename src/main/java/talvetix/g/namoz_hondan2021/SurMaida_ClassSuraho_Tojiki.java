package talvetix.g.namoz_hondan2021;

public class SurMaida_ClassSuraho_Tojiki {

    /**
     * Seven Tajik lines in reading order, with the opening invocation at index 0.
     */
    String[] SuraTojiki1_1 = {"Ба номи Худованди бахшояндаи меҳрубон!",
            "Ситоиш Худоро, ки Парвардигори ҷаҳониён аст.",
            "Бахшояндаи меҳрубон,",
            "Фармонравои рӯзи ҷазо. ",										//3
            "Танҳо Туро мепарастем ва танҳо аз Ту ёри меҷӯем.",
            "Моро ба роҳи рост ҳидоят кун:",
            "роҳи касоне, ки онҳоро неъмат додаи, на хашмгирифтагонӣ бар онҳо ва на гумроҳон. "};
}
