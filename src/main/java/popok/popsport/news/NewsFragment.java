/*
 * Builds a screen that shows a vertical list of twelve fixed text entries in a RecyclerView. When
 * the framework asks for the view, onCreateView inflates the layout, makes a fresh list, wraps it
 * in a TeamAdapter, and attaches that adapter and a LinearLayoutManager to the RecyclerView. It
 * then calls loadNews, which fills the shared list with hard-coded TeamData objects and notifies
 * the adapter. The list, the adapter and the RecyclerView are kept in fields so that loadNews can
 * reach the objects onCreateView created, which is why loadNews must run after them.
 */
package popok.popsport.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import popok.popsport.fixtures.list.TeamAdapter;
import popok.popsport.teams.TeamData;

/**
 * The three fields are assigned only in onCreateView, so they stay null until the first view is
 * created and point at the newest view's objects afterwards.
 */
public class NewsFragment extends Fragment {

    /**
     * Built in onCreateView around the items list and read by loadNews to send the change
     * notification.
     */
    private TeamAdapter adapter;
    /**
     * Looked up in the inflated layout each time onCreateView runs, so it always refers to the
     * RecyclerView of the latest view.
     */
    private RecyclerView recyclerView;
    /**
     * Replaced with a new empty list on each call to onCreateView(), so entries from an earlier view are not
     * carried over.
     */
    private ArrayList<TeamData> items;

    /**
     * Appends twelve fixed entries to items and never clears it first. One call on a fresh list
     * gives exactly 12 rows; calling it again on the same list would add a second copy of each. A
     * new list is made on every call to onCreateView() before this runs, so repeated view creation does not
     * pile up entries.
     */
    private void loadNews(){
        // All twelve entries follow one pattern: the first argument counts from 1 to 12 in order,
        // the second is always "football", the last is always the same string, and the drawable is
        // pop_N for entry number N.
        TeamData teamData1 = new TeamData(
                1,
                "football",
                "«Ливерпуль» не только победил, но и пофристайлил: рабона Фирмино, магический удар Окса",
                " После поражения от «Наполи» «Ливерпуль» в этой Лиге чемпионов не забивает меньше четырех, а заодно и резвится: «Зальцбургу» дает закамбэчить с 0:3, с «Генком» позволяет себе трюки из фристайла.",
                "now",
                ko.spsdocv.kobasfld.R.drawable.pop_1,
                "sports_ru"

        );
        // Entries are appended in number order, so list position equals number minus one. For
        // example, this first entry sits at index 0 and entry 12 at index 11.
        items.add(teamData1);

        TeamData teamData2 = new TeamData(
                2,
                "football",
                "Тер Стеген в бешенстве из-за обороны: допустили 24 удара «Славии», жутко провалились сразу после перерыва",
                "«Барселона» вчера в гостях обыграла «Славию», но это был не совсем типичный матч каталонцев.Они владели мячом столько же, сколько соперник. Допустили 24 удара по своим воротам. Сами нанесли 13. Особенно жутким получился второй тайм – 16 ударов. Марк-Андре тер Стеген сделал 8 сэйвов – в нынешней ЛЧ в отдельном матче только Фернандо Муслера из «Галатасарая» был вынужден тащить больше (11 сэйвов в игре против «Реала»).Защита «Барселоны» выглядела настолько странно, что тер Стеген не выдержал после матча.",
                "now",
                ko.spsdocv.kobasfld.R.drawable.pop_2,
                "sports_ru"

        );
        items.add(teamData2);

        TeamData teamData3 = new TeamData(
                3,
                "football",
                "После побед вокруг Конте электричество. Празднует как бешеный",
                "«Интер» Антонио Конте вчера победил «Боруссию» в важном матче ЛЧ – трене отпраздновал в том стиле, в котором играет: страстно и жестко. Сразу поздравил автора второго гола – Антонио Кандреву.",
                "now",
                ko.spsdocv.kobasfld.R.drawable.pop_3,
                "sports_ru"

        );
        items.add(teamData3);

        TeamData teamData4 = new TeamData(
                4,
                "football",
                "Португалия обогнала Россию в рейтинге УЕФА. Привет, две команды в Лиге чемпионов",
                "За шестое место России в рейтинге УЕФА стало страшно еще в начале евросезона, когда «Спартак» и тульский «Арсенал» вылетели из Лиги Европы. У нас осталось 4 команды из 6, а у Португалии – 5 из 5 Результат каждого матча в еврокубках приносит лиге зачетные очки: в квалификации ЛЧ и ЛЕ победа равна 1 баллу, ничья – 0,5, в групповом раунде и плей-офф – 2 балла за победу, 1 – за ничью. В Лиге чемпионов предусмотрены бонусы: 4 балла за участие в групповом раунде, 5 – за выход в плей-офф, еще по одному – за выход в каждый следующий раунд. ",
                "now",
                ko.spsdocv.kobasfld.R.drawable.pop_4,
                "sports_ru"

        );
        items.add(teamData4);

        TeamData teamData5 = new TeamData(
                5,
                "football",
                "Есть первый гол Черышева в Лиге чемпионов! Ударил так себе, но прошил вратаря",
                "У Черышева наконец пошло в «Валенсии»: он пропустил 4 месяца из-за травмы, ему не доверял новый тренер, но с конца сентября выходит в старте во всех играх.В Ла Лиге он забил в первом же матче против «Атлетика». Теперь пришла очередь Лиги чемпионов: хавбек отличился в игре с «Лиллем» (1:1, «Валенсия» пропустила в добавленное время).",
                "now",
                ko.spsdocv.kobasfld.R.drawable.pop_5,
                "sports_ru"

        );
        items.add(teamData5);

        // From this entry on, the fifth argument changes from "now", used by entries 1 to 5, to
        // "recently", used by entries 6 to 10.
        TeamData teamData6 = new TeamData(
                6,
                "football",
                "«Лейпциг» был сильнее «Зенита»: режим контратак не сработал, перестроиться не вышло",
                "Перед «Зенитом» «Лейпциг» не выигрывал четыре матча подряд, но вряд ли это расслабило Семака – казалось, петербуржцы сыграют в пять защитников, как и в Лионе. За день до игры тренер всех запутывал: «К каждому матчу мы подходим индивидуально из состояния наших игроков и из того, как играет соперник. Не думаю, что мы всегда будем играть в три защитника в Лиге чемпионов. Как мы уже это делали». ",
                "recently",
                ko.spsdocv.kobasfld.R.drawable.pop_6,
                "sports_ru"

        );
        items.add(teamData6);

        TeamData teamData7 = new TeamData(
                7,
                "football",
                "«РПЛ и ЛЧ – разные уровни и скорости. Играть намного сложнее». Семак после «Лейпцига»",
                "– В первом тайме действовали более-менее дисциплинировано. За исключением срезки в штрафную, у «Лейпцига» не было моментов. После пропущенных голов появилось много сумбура, неоправданных длинных передач. Не могли цепляться, пользоваться пространствами за спинами защитников. Могли сравнять, но у них был еще более острый момент.",
                "recently",
                ko.spsdocv.kobasfld.R.drawable.pop_7,
                "sports_ru"

        );
        items.add(teamData7);

        TeamData teamData8 = new TeamData(
                8,
                "football",
                "Матчи «Зальцбурга» – главное шоу этой ЛЧ. 20 голов в трех турах!",
                "Чемпионы Австрии устроили очередной аттракцион в домашней игре с «Наполи». «Зальцбург» больше владел мячом и чаще бил (в створ, из штрафной и вообще – везде перевес), но это был вечер Дриса Мертенса : два гола и ассист на победный мяч Лоренцо Инсинье.Как и на «Энфилде», «Зальцбург» быстро пропустил после камбэка. На этот раз получилось даже быстрее. 72-я минута – второй гол Эрлинга Холанда, 73-я – Инсинье с нескольких метров пробивает вратаря и несется к Анчелотти. ",
                "recently",
                ko.spsdocv.kobasfld.R.drawable.pop_8,
                "sports_ru"

        );
        items.add(teamData8);

        TeamData teamData9 = new TeamData(
                9,
                "football",
                "Игрок «Лейпцига» забил победный гол «Зениту» как Павар на ЧМ – идеально положил корпус и закрутил в дальний",
                "В первом тайме Ярослав Ракицкий круто подключился к атаке и бахнул из-за штрафной – у вратаря Гулачи не было шансов. После перерыва хавбек «Лейпцига» Марсель Забитцер исполнил кое-что получше: идеально подстроился под мяч, положил корпус и закрутил мяч внешней стороной стопы в девятку. Тоже без вариантов для Кержакова.",
                "recently",
                ko.spsdocv.kobasfld.R.drawable.pop_9,
                "sports_ru"

        );
        items.add(teamData9);

        TeamData teamData10 = new TeamData(
                10,
                "football",
                "Тест: 22 российских футболиста, которые сыграли в Лиге чемпионов больше всех",
                "Сегодня стартует третий тур группового этапа Лиги чемпионов. В ожидании матча «Локомотива» и «Ювентуса» предлагаем вспомнить российских игроков, которые провели больше всего матчей в главном европейском турнире.За все время существования Лиги чемпионов только 45 россиян сыграли больше 20 матчей (квалификация не в счет). Мы просим назвать вас только топ-23 лучших – игравших чаще других",
                "recently",
                ko.spsdocv.kobasfld.R.drawable.pop_10,
                "sports_ru"

        );
        items.add(teamData10);

        // Entries 11 and 12 use "two days" as the fifth argument, which completes the three groups
        // of that value.
        TeamData teamData11 = new TeamData(
                11,
                "football",
                "Кажется, мы зря волновались, что в «Барсе» не примут Гризманна. У него отличные отношения с Суаресом, Тер Стегеном и Дембеле",
                "Летом-2019 «Барса» продолжила играть в Football Manager и скупать самых раскрученных звезд. При этом не особенно учитывая стилистические разногласия: Де Йонга, который идеально ощущает себя на позиции разводящего опорника, купили при живом Бускетсе, Гризманна взяли из радикально другой игровой системы, а Неймара едва не добавили в переполненную звездами линию атаки.Когда «Барса» плохо начала сезон, обвинения посыпались не только на Вальверде, но и на Гризманна. На фоне серых результатов испанские медиа возбудились и начали сочинять версии про проблемы француза с адаптацией в «Барсе». ",
                "two days",
                ko.spsdocv.kobasfld.R.drawable.pop_11,
                "sports_ru"

        );
        items.add(teamData11);


        // This is the last entry. On the fresh list that onCreateView supplies, items.size() is 12
        // after the add below.
        TeamData teamData12 = new TeamData(
                12,
                "football",
                "«Локо» удивил «Ювентус» схемой. Это работало, пока Сарри не поменял позицию Дибалы",
                "Маурицио Сарри выпустил максимально предсказуемый состав в защите и полузащите. В атакующей тройке было несколько интриг. На места рядом с Криштиану Роналду претендовали Пауло Дибала, Гонсало Игуаин, Федерико Бернардески и Родриго Бентанкур. Последний редко играет так высоко и казался аутсайдером в этой борьбе. Но именно его выбрал Сарри на позицию десятки. Еще одно место занял Дибала. С учетом многочисленных травм (особенно в атаке) состав «Локомотива» угадывался. А вот схема стала большим сюрпризом. Первые два матча в этой ЛЧ «Локо» провел с центром Мурило-Баринов-Крыховяк. Все трое снова вышли в старте – логично было ожидать привычного сочетания в этой зоне, но на практике все вышло иначе.",
                "two days",
                ko.spsdocv.kobasfld.R.drawable.pop_12,
                "sports_ru"

        );
        items.add(teamData12);




        // The adapter was attached to the RecyclerView while the list was still empty, and the
        // rows were added afterwards. This call tells the RecyclerView that the whole data set may
        // have changed, so it rebinds its rows from the filled list.
        adapter.notifyDataSetChanged();
    }


    /**
     * Runs each time the fragment needs a view, so everything here, including the twelve entries,
     * is rebuilt for every new view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false for attachToRoot lets the container supply layout parameters while leaving
        // the attaching to the fragment system. Passing true would add the view to the container a
        // second time.
        View view = inflater.inflate(ko.spsdocv.kobasfld.R.layout.poplkssddrt, container, false);

        // The list must exist before the adapter is built and before loadNews runs, because
        // loadNews adds to this field and then calls adapter.notifyDataSetChanged(). Reordering these lines
        // gives a NullPointerException. The adapter receives this same list object, and the items
        // are added to it only afterwards.
        items = new ArrayList<>();
        // The adapter receives the list before any entries exist. Later changes to items are seen
        // through this shared object only after the adapter is notified.
        adapter = new TeamAdapter(getActivity(), items);

        // If the inflated layout lacks a view with this id, findViewById returns null and the next
        // call throws.
        recyclerView = view.findViewById(ko.spsdocv.kobasfld.R.id.poplfkfkvmgjjgf);
        // A RecyclerView lays out no rows without a LayoutManager. LinearLayoutManager with only a
        // context stacks the rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is attached before loadNews runs, so the list is still empty at this moment
        // and gets its rows through the later notification.
        recyclerView.setAdapter(adapter);

        // process loading data
        loadNews();


        // The framework attaches this returned view to the container, since inflate was told not
        // to attach it.
        return view;
    }
}
