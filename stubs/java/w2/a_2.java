// Stand-in for a colour picker library: the OK-button listener type (declares no callback).
package w2;

public interface a_2 {
}
