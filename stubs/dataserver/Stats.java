package dataserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The data server stand-in's statistics, computed from the draws: hot/cool counts, odd/even
 * splits and pair combinations over the last n draws.
 */
final class Stats {
    /** How many numbers count as hot or cool on each side. */
    private static final int MARKED = 6;

    private Stats() {
    }

    /** How often each number 1..49 was drawn among the six balls of the last n draws. */
    static int[] counts(List<DataServer.Draw> draws, int n) {
        int[] counts = new int[50];
        for (DataServer.Draw d : DataServer.last(draws, n)) {
            for (int ball : d.order) {
                counts[ball]++;
            }
        }
        return counts;
    }

    /** For each number 1..49, the draws since it last came out (0: in the newest draw). */
    private static int[] gaps(List<DataServer.Draw> draws, int n) {
        List<DataServer.Draw> last = DataServer.last(draws, n);
        int[] gaps = new int[50];
        Arrays.fill(gaps, last.size());
        for (int i = last.size() - 1; i >= 0; i--) {
            for (int ball : last.get(i).order) {
                gaps[ball] = i;
            }
        }
        return gaps;
    }

    /** Whether value is among the MARKED highest (or lowest) of values[1..49], ties included. */
    private static boolean marked(int[] values, int value, boolean highest) {
        int[] sorted = Arrays.copyOfRange(values, 1, 50);
        Arrays.sort(sorted);
        int bound = highest ? sorted[49 - MARKED] : sorted[MARKED - 1];
        return highest ? value >= bound : value <= bound;
    }

    static String hotCool(List<DataServer.Draw> draws, int n) {
        int[] counts = counts(draws, n);
        int[] gaps = gaps(draws, n);
        StringBuilder x = new StringBuilder("<hotcool>");
        for (int i = 1; i <= 49; i++) {
            x.append("<Number id=\"").append(i).append("\">");
            DataServer.el(x, "no", DataServer.ball(i));
            DataServer.el(x, "open", counts[i]);
            DataServer.el(x, "unopen", gaps[i]);
            DataServer.el(x, "hotopen", yes(marked(counts, counts[i], true)));
            DataServer.el(x, "hotunopen", yes(marked(gaps, gaps[i], true)));
            DataServer.el(x, "coolopen", yes(marked(counts, counts[i], false)));
            DataServer.el(x, "coolunopen", yes(marked(gaps, gaps[i], false)));
            x.append("</Number>");
        }
        return x.append("</hotcool>").toString();
    }

    private static String yes(boolean b) {
        return b ? "Yes" : "No";
    }

    /** Odd/even splits of the six balls: chance, expected and actual count, draws since last. */
    static String oddEven(List<DataServer.Draw> draws, int n) {
        List<DataServer.Draw> last = DataServer.last(draws, n);
        StringBuilder x = new StringBuilder("<oddevens>");
        // 25 odd and 24 even numbers from 1 to 49.
        double all = choose(49, 6);
        for (int odd = 6; odd >= 0; odd--) {
            double chance = choose(25, odd) * choose(24, 6 - odd) / all;
            int actual = 0;
            int lastOccur = -1;
            for (int i = 0; i < last.size(); i++) {
                int odds = 0;
                for (int ball : last.get(i).order) {
                    odds += ball % 2;
                }
                if (odds == odd) {
                    actual++;
                    if (lastOccur < 0) {
                        lastOccur = i;
                    }
                }
            }
            x.append("<oddeven id=\"").append(7 - odd).append("\">");
            DataServer.el(x, "comb", odd + "|" + (6 - odd));
            DataServer.el(x, "stat_prop", String.format(java.util.Locale.US, "%.2f%%", chance * 100));
            DataServer.el(x, "stat_draws", String.format(java.util.Locale.US, "%.1f", chance * last.size()));
            DataServer.el(x, "actual_draws", actual);
            DataServer.el(x, "lastoccur", lastOccur);
            x.append("</oddeven>");
        }
        return x.append("</oddevens>").toString();
    }

    private static double choose(int n, int k) {
        double c = 1;
        for (int i = 0; i < k; i++) {
            c = c * (n - i) / (i + 1);
        }
        return c;
    }

    /**
     * Pairs of numbers drawn together more than once among the six balls of the last 100 draws,
     * grouped by how often, most often first; curDraw marks each pair of the newest draw with 1.
     */
    static String pairs(List<DataServer.Draw> draws) {
        List<DataServer.Draw> last = DataServer.last(draws, 100);
        int[][] together = new int[50][50];
        for (DataServer.Draw d : last) {
            int[] balls = d.sorted();
            for (int i = 0; i < balls.length; i++) {
                for (int j = i + 1; j < balls.length; j++) {
                    together[balls[i]][balls[j]]++;
                }
            }
        }
        List<Integer> newest = new ArrayList<>();
        for (int ball : last.get(0).order) {
            newest.add(ball);
        }
        Map<Integer, List<String>> byFreq = new TreeMap<>((a, b) -> b - a);
        for (int a = 1; a <= 49; a++) {
            for (int b = a + 1; b <= 49; b++) {
                if (together[a][b] > 1) {
                    byFreq.computeIfAbsent(together[a][b], k -> new ArrayList<>()).add(a + "|" + b);
                }
            }
        }
        StringBuilder x = new StringBuilder("<combs>");
        int id = 0;
        for (Map.Entry<Integer, List<String>> e : byFreq.entrySet()) {
            StringBuilder cur = new StringBuilder();
            for (String pair : e.getValue()) {
                String[] ab = pair.split("\\|");
                boolean inNewest = newest.contains(Integer.valueOf(ab[0])) && newest.contains(Integer.valueOf(ab[1]));
                cur.append(cur.length() > 0 ? "#" : "").append(inNewest ? "1" : "0");
            }
            x.append("<comb id=\"").append(++id).append("\">");
            DataServer.el(x, "freq", e.getKey());
            DataServer.el(x, "pairs", String.join("#", e.getValue()));
            DataServer.el(x, "curDraw", cur);
            x.append("</comb>");
        }
        return x.append("</combs>").toString();
    }
}
