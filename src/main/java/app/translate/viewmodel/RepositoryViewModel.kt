package app.translate.viewmodel

import app.net.DataRepository

import app.lifecycle.ext.d0

/**
 * dataRepositry has no val, so it exists only during construction and is not kept as a property.
 */
class RepositoryViewModel(dataRepositry: DataRepository) : d0() {
}
