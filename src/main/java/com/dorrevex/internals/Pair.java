package com.dorrevex.internals;

/**
 * A convenience class to represent name-value pairs.
 */
public final class Pair<K, V> {
	
	public K first;	
	public V second;
	
	public Pair() {};
	/**
	 * Constructor for a Pair.
	 * 
	 * @param first
	 *            the first object in the Pair
	 * @param second
	 *            the second object in the pair
	 */
	public Pair(K first, V second) {
	    this.first = first;
	    this.second = second;
	}
	
	/**
	 * Checks the two pairs for equality by comparing their first objects
	 * with {@link Object#equals(Object)}.
	 * 
	 * @param o
	 *            the {@link Pair} to which this one is to be checked for
	 *            equality
	 * @return true if the first objects of the Pairs are considered equal
	 */
	public boolean equals(Object o) {
	    if (this == o) {
			return true;
		}
	    if ((o == null) || (this.getClass() != o.getClass())) {
			return false;
		}
	
	    Pair pair = (Pair) o;
	
	    return !(this.first != null ? !this.first.equals(pair.first) : pair.first != null);
	
	}
	
	/**
	 * Compute a hash code from the hash code of the first object
	 * 
	 * @return a hashcode of the Pair
	 */
	public int hashCode() {
	    return (this.first != null ? this.first.hashCode() : 0);
	}
	
	public String toString() {
		return "{" + this.first + "," + this.second + "}";
	}

}
