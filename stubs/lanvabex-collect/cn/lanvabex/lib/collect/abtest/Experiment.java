// Stand-in for the lanvabex A/B test client (not served): an experiment and the version this
// device is in.
package cn.lanvabex.lib.collect.abtest;

public class Experiment {
    private final String name;
    private final String version;

    public Experiment(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
