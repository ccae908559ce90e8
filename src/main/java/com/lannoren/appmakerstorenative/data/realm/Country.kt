/*
 * Holds a country's code and name; CountryList is an ArrayList of them.
 */
package com.lannoren.appmakerstorenative.data.realm

class Country(var code: String? = null, var name: String? = null) {

    class CountryList : ArrayList<Country>()
}
